/*
 * Pools short-lived tinted particles cut from one texture region and flung out of a point. A
 * static EmitBuffer holds the angle range, tint and fall distance that the next spawn reads, so
 * EmitBuffer.emit must come before spawnPlacements, and the count it returns is the number to
 * spawn. spawnPlacements gives each free slot a velocity, a floor and a random polygon. onFrame
 * then applies gravity step by step, frees the slots that reach their floor and draws the rest as
 * triangle fans.
 */
package com.pribera.android.games.lib.elements;

import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;

import java.util.ArrayList;
import java.util.Random;

/**
 * Blood and gore: particles of one region, each a small random polygon cut from it and tinted.
 * {@link EmitBuffer#emit} arms a buffer and {@link #spawnPlacements} (through
 * MainProcessAbstract.spawnSpriteItems) sends its particles off: each leaves at a random angle of
 * the armed range and a random share of the launch speed, falls under gravity, and dies once it
 * is the buffer's fall distance below the point it left. The particles move by themselves in
 * the frames; the game may shift them with setXpos. A dead particle's slot is reused.
 */
public class ParticleEffect extends Elements {

    /** Downward acceleration in px per ms². */
    private static final float GRAVITY = 0.002f;

    private final DrawCall texture;
    private final float[] speedX, speedY, floor;
    /**
     * Per-slot outline as flat x, y pairs about the centre, fixed at spawn so a particle keeps its
     * shape while it flies.
     */
    private final float[][] shape;
    private final DrawCall.RGBA[] tint;
    private final Random random = new Random();
    /**
     * Read only at spawn time, so a change reaches only the particles spawned after it.
     */
    private float speed = 0.5f, spiky, irregular;
    private int verts = 4;

    /** @param altTexture accepted for the callers and not used */
    public ParticleEffect(int maxItems, DrawCall texture, DrawCall altTexture, MainProcessAbstract owner) {
        super(maxItems, owner);
        this.texture = new DrawCall(texture);
        _width = texture.width;
        _height = texture.height;
        speedX = new float[maxItems];
        speedY = new float[maxItems];
        floor = new float[maxItems];
        shape = new float[maxItems][];
        tint = new DrawCall.RGBA[maxItems];
    }

    /** The launch speed in px per ms. */
    public void configureDefaults(float speed) {
        this.speed = speed;
    }

    /** The scale of the particles. */
    public void setDefaultScaleDraw(float scale) {
        setScaleDrawAll(scale);
    }

    /** The polygon's corners; irregularity and spikiness as PhysicsActions.createShapeVertices takes them. */
    public void setParticleVerts(int verts) {
        this.verts = verts;
    }

    public void setParticleIrreg(float irregular) {
        this.irregular = irregular;
    }

    public void setParticleSpiky(float spiky) {
        this.spiky = spiky;
    }

    /** Sends count particles of the armed buffer off from x, y (their top-left corner); the pool's limit stops it. */
    @Override
    public void spawnPlacements(float x, float y, float z, int count) {
        // Read once, so every particle of this call shares one buffer's range, tint and floor.
        EmitBuffer buffer = EmitBuffer.armed;
        for (int n = 0; n < count; n++) {
            int i = spawnPlacement(x, y, z);
            // A negative index means the pool is full; the rest of the count is dropped, not
            // queued.
            if (i < 0) {
                return;
            }
            double angle = Math.toRadians(buffer.from + random.nextFloat() * (buffer.to - buffer.from));
            // Each particle gets 50% to 100% of the launch speed; with speed 0.5 it leaves at 0.25
            // to just under 0.5 px per ms.
            float launch = speed * (0.5f + random.nextFloat() / 2);
            // Screen y grows downward, so angle 0 gives speedX 0 and speedY -launch (straight up),
            // and angle 90 gives speedX launch (to the right).
            speedX[i] = (float) Math.sin(angle) * launch;
            speedY[i] = (float) -Math.cos(angle) * launch;
            // Measured from the spawn y, so a particle thrown upward rises, falls back past its
            // start, and dies only fallDistance below it.
            floor[i] = y + buffer.fallDistance;
            tint[i] = buffer.color;
            ArrayList<Float> corners = PhysicsActions.createShapeVertices(0, 0, verts, irregular, spiky, getWidth() / 2f);
            shape[i] = new float[corners.size()];
            for (int k = 0; k < shape[i].length; k++) {
                shape[i][k] = corners.get(k);
            }
        }
    }

    /** Moves the particles by the steps run, removes those that landed and draws the rest. */
    @Override
    public void onFrame(ArrayList<DrawCall> calls, int steps) {
        super.onFrame(calls, steps);
        float delta = _owner.getDeltaUpdate();
        for (int i = 0; i < getCurrentItemsCount(); i++) {
            // The isPlaced test stops the remaining steps once the slot is freed, so a removed
            // particle is not moved further.
            for (int step = 0; step < steps && isPlaced(i); step++) {
                // Speed is updated before position; with a delta of 20 ms each step adds 0.04 px
                // per ms of downward speed.
                speedY[i] += GRAVITY * delta;
                setXpos(i, getXpos(i) + speedX[i] * delta);
                setYpos(i, getYpos(i) + speedY[i] * delta);
                if (getYpos(i) >= floor[i]) {
                    removePlacement(i);
                }
            }
            if (getVisible(i)) {
                calls.add(polygon(i));
            }
        }
    }

    /** Particle i as a fan of triangles about its centre, each corner cut from the same place of the region. */
    private DrawCall polygon(int i) {
        DrawCall call = placeRegion(texture, i);
        call.rbga = tint[i];
        float radius = call.width / 2f, cx = call.Xpos + radius, cy = call.Ypos + call.height / 2f;
        float[] corners = shape[i];
        int count = corners.length / 2;
        // One triangle per corner, three vertices of x, y, u, v each, hence 12 floats per corner;
        // 4 corners give 48 floats.
        call.vertices = new float[count * 12];
        for (int k = 0; k < count; k++) {
            int v = k * 12;
            vertex(call, v, cx, cy, 0, 0, radius);
            vertex(call, v + 4, cx, cy, corners[2 * k], corners[2 * k + 1], radius);
            // Wraps to corner 0, so the last triangle closes the fan.
            int next = (k + 1) % count;
            vertex(call, v + 8, cx, cy, corners[2 * next], corners[2 * next + 1], radius);
        }
        return call;
    }

    private static void vertex(DrawCall call, int at, float cx, float cy, float dx, float dy, float radius) {
        float[] mesh = call.vertices;
        mesh[at] = cx + dx;
        mesh[at + 1] = cy + dy;
        // Maps the offset linearly into the region: dx of -radius gives u0, 0 the middle, +radius
        // u1; spikes past the radius are clamped to the edge.
        mesh[at + 2] = call.u0 + (call.u1 - call.u0) * Math.min(1, Math.max(0, .5f + dx / (2 * radius)));
        mesh[at + 3] = call.v0 + (call.v1 - call.v0) * Math.min(1, Math.max(0, .5f + dy / (2 * radius)));
    }

    /** What one kind of particle looks like and how far it falls. */
    public static class EmitBuffer {

        /**
         * A density of 3 spawns 24 particles.
         */
        private static final int PARTICLES_PER_DENSITY = 8;

        /** The buffer the next spawn uses. */
        private static EmitBuffer armed;

        private final int density;
        private final float fallDistance;
        private final DrawCall.RGBA color;
        private float from, to;

        /**
         * The first three arguments are accepted for the callers, which pass 0, and not used.
         *
         * @param density the particles of an emission, in eights
         * @param fallDistance how far below its start a particle dies, in px
         * @param rgb the tint, six hex digits RRGGBB
         */
        public EmitBuffer(int unusedX, int unusedY, int unusedZ, int density, float fallDistance, String rgb) {
            this.density = density;
            this.fallDistance = fallDistance;
            // Forces full alpha over RRGGBB, e.g. "FF0000" becomes 0xFFFF0000; a non-hex string
            // makes parseInt throw NumberFormatException.
            color = new DrawCall.RGBA(0xFF000000 | Integer.parseInt(rgb, 16));
        }

        /**
         * Arms the buffer for the next spawn, with launch angles from..to in degrees from straight
         * up, positive to the right.
         *
         * @return the count of particles to spawn
         */
        public static int emit(EmitBuffer buffer, float from, float to) {
            buffer.from = from;
            buffer.to = to;
            // Static and shared by every ParticleEffect, so the last emit decides what the next
            // spawn of any pool uses.
            armed = buffer;
            return PARTICLES_PER_DENSITY * buffer.density;
        }
    }
}
