package com.pribera.android.games.lib.misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.SystemClock;

import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.abstracts.ViewAbstract;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the view's process on the render thread (see MainProcessAbstract for the order of the
 * hooks) and draws each frame's DrawCalls with a small GLES 2 program, in list order. Screen
 * coordinates are pixels, y down. Under a test no GL thread runs: the test calls
 * onSurfaceCreated, onSurfaceChanged and onDrawFrame itself, and the GL10 arguments may be null.
 *
 * <p>Texture names come from {@link #newTextureId()}, not from glGenTextures: a name is bound
 * before its first upload, so it stays the same when the context is re-created and its owner
 * uploads again, and the DrawCalls that hold it stay valid.
 */
public class RendererGLSV implements GLSurfaceView.Renderer {

    private static final String VERTEX_SHADER =
            "uniform vec4 uView;\n"
            + "attribute vec3 aPos;\n"
            + "attribute vec2 aUv;\n"
            + "varying vec2 vUv;\n"
            + "void main() {\n"
            + "  gl_Position = vec4((aPos.x + uView.z) * uView.x - 1.0, 1.0 - aPos.y * uView.y, clamp(aPos.z, -1.0, 1.0), 1.0);\n"
            + "  vUv = aUv;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "uniform sampler2D uTex;\n"
            + "uniform vec4 uColor;\n"
            + "uniform float uTextured;\n"
            + "varying vec2 vUv;\n"
            + "void main() {\n"
            + "  gl_FragColor = (uTextured > 0.5 ? texture2D(uTex, vUv) : vec4(1.0)) * uColor;\n"
            + "}\n";
    private static final int STAGE_NONE = 0, STAGE_SPLASH = 1, STAGE_SPLASH_SHOWN = 2, STAGE_RUNNING = 3;

    private static int lastTextureId;

    private final ViewAbstract view;
    private final ArrayList<DrawCall> frame = new ArrayList<>();
    /** Text textures by text, size, colour; those no frame used are deleted after it. */
    private final HashMap<String, DrawCall> texts = new HashMap<>();
    private final HashMap<String, DrawCall> textsUsed = new HashMap<>();
    private FloatBuffer vertices = ByteBuffer.allocateDirect(4 * 5 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    private int program, aPos, aUv, uView, uColor, uTextured;
    private int width, height;
    private int stage;
    private volatile boolean initialized;
    private long lastStep, lastFrame;
    private CallShake shake;

    public RendererGLSV(ViewAbstract view) {
        this.view = view;
    }

    /** A texture name of its own; see the class comment. */
    public static synchronized int newTextureId() {
        return ++lastTextureId;
    }

    /** Uploads the bitmap into the texture name, on the render thread. */
    public static void loadTexture(int textureId, Bitmap bitmap) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    }

    public static void deleteTexture(int textureId) {
        GLES20.glDeleteTextures(1, new int[] {textureId}, 0);
    }

    /** True once onPostInitObjects has run; from then on touches are taken. */
    public boolean isInitialized() {
        return initialized;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Builds the program; a re-created context also gets every owner's textures again. */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        aPos = GLES20.glGetAttribLocation(program, "aPos");
        aUv = GLES20.glGetAttribLocation(program, "aUv");
        uView = GLES20.glGetUniformLocation(program, "uView");
        uColor = GLES20.glGetUniformLocation(program, "uColor");
        uTextured = GLES20.glGetUniformLocation(program, "uTextured");
        texts.clear();
        if (stage != STAGE_NONE) {
            view._mainProcess.initOwnerTextures(gl, true);
        }
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /** Passes the size on; the first time it also builds and loads the splash. */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
        MainProcessAbstract process = view._mainProcess;
        process.onSetScreenSize(width, height);
        if (stage == STAGE_NONE) {
            process.onInitSplashObjects();
            process.initOwnerTextures(gl, false);
            process.onInitSplashTextures(gl);
            process.onPostInitSplashTextures();
            stage = STAGE_SPLASH;
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        MainProcessAbstract process = view._mainProcess;
        if (stage == STAGE_SPLASH_SHOWN) {
            process.onInitObjects();
            process.initOwnerTextures(gl, false);
            process.onInitTextures(gl);
            process.onPostInitTextures();
            process.onPostInitObjects();
            lastStep = lastFrame = SystemClock.uptimeMillis();
            stage = STAGE_RUNNING;
            initialized = true;
        }
        frame.clear();
        if (stage == STAGE_RUNNING) {
            long now = SystemClock.uptimeMillis();
            int delta = process.getDeltaUpdate();
            // After a pause the clock is not caught up step by step.
            if (now - lastStep > 1000) {
                lastStep = now - delta;
            }
            int steps = 0;
            for (; now - lastStep >= delta; steps++) {
                lastStep += delta;
                view.dispatchTouches();
                process.onDeltaLogic(delta);
            }
            process.initOwnerTextures(gl, false);
            process.onChangeTextures(gl);
            process.onPostChangeTextures();
            process.onDeltaDraw(now - lastFrame);
            lastFrame = now;
            process.onPaintScreen(null, 0);
            process.onDrawObjectSetLayers(null, 0);
            process.paintCanvasObjects(frame, steps);
            ArrayList<DrawCall> calls = process.onGetDrawCalls();
            if (calls != null) {
                int first = frame.size();
                frame.addAll(calls);
                Collections.sort(frame.subList(first, frame.size()), DrawCall.FAR_FIRST);
            }
        } else {
            process.onPaintSplashScreen(null);
            process.paintCanvasObjects(frame, 0);
        }
        draw();
        if (stage == STAGE_RUNNING) {
            process.onClearObjectDrawCalls();
        } else {
            stage = STAGE_SPLASH_SHOWN;
        }
    }

    private void draw() {
        DrawCall.RGBA clear = view._mainProcess.getGlClearColor();
        GLES20.glClearColor(clear.r, clear.g, clear.b, clear.a);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (view.isGlDepthTest()) {
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            GLES20.glDepthFunc(GLES20.GL_LEQUAL);
        } else {
            GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glUseProgram(program);
        for (DrawCall call : frame) {
            if (call.shake != null) {
                shake = call.shake;
            }
        }
        float offset = shake != null ? shake.nextOffset() : 0;
        GLES20.glUniform4f(uView, 2f / Math.max(width, 1), 2f / Math.max(height, 1), offset, 0);
        for (DrawCall call : frame) {
            if (call.text != null) {
                drawText(call);
            } else if (call.shake == null) {
                drawCall(call);
            }
        }
        for (Iterator<Map.Entry<String, DrawCall>> it = texts.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, DrawCall> text = it.next();
            if (!textsUsed.containsKey(text.getKey())) {
                deleteTexture(text.getValue().textureId);
                it.remove();
            }
        }
        textsUsed.clear();
    }

    /** A textured quad or mesh tinted by rbga, or with no texture (or drawType 2) a coloured one. */
    private void drawCall(DrawCall call) {
        boolean textured = call.textureId != 0 && call.drawType != 2;
        float[] mesh = call.vertices;
        if (mesh == null) {
            float x1 = call.Xpos + call.width, y1 = call.Ypos + call.height;
            mesh = new float[] {call.Xpos, call.Ypos, call.u0, call.v0, x1, call.Ypos, call.u1, call.v0,
                    call.Xpos, y1, call.u0, call.v1, call.Xpos, y1, call.u0, call.v1,
                    x1, call.Ypos, call.u1, call.v0, x1, y1, call.u1, call.v1};
        }
        int count = mesh.length / 4;
        if (vertices.capacity() < count * 5) {
            vertices = ByteBuffer.allocateDirect(count * 5 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        vertices.clear();
        for (int i = 0; i < mesh.length; i += 4) {
            vertices.put(mesh[i]).put(mesh[i + 1]).put(call.Zpos).put(mesh[i + 2]).put(mesh[i + 3]);
        }
        DrawCall.RGBA c = call.rbga != null ? call.rbga : DrawCall.RGBA.WHITE;
        GLES20.glUniform4f(uColor, c.r * c.a, c.g * c.a, c.b * c.a, c.a);
        GLES20.glUniform1f(uTextured, textured ? 1 : 0);
        if (textured) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, call.textureId);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
                    call.magFilter != 0 ? call.magFilter : GLES20.GL_LINEAR);
        }
        vertices.position(0);
        GLES20.glVertexAttribPointer(aPos, 3, GLES20.GL_FLOAT, false, 20, vertices);
        GLES20.glEnableVertexAttribArray(aPos);
        vertices.position(3);
        GLES20.glVertexAttribPointer(aUv, 2, GLES20.GL_FLOAT, false, 20, vertices);
        GLES20.glEnableVertexAttribArray(aUv);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, count);
    }

    /** Text is drawn into a bitmap texture; Xpos is its anchor by textAlign, Ypos its top. */
    private void drawText(DrawCall call) {
        int argb = call.rbga != null ? call.rbga.toArgb() : Color.WHITE;
        String key = call.text + '\u0000' + call.textSize + '\u0000' + argb;
        DrawCall texture = texts.get(key);
        if (texture == null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(call.textSize);
            paint.setColor(argb);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            texture = new DrawCall();
            texture.width = Math.max(1, (int) Math.ceil(paint.measureText(call.text)));
            texture.height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
            texture.bitmap = Bitmap.createBitmap(texture.width, texture.height, Bitmap.Config.ARGB_8888);
            new Canvas(texture.bitmap).drawText(call.text, 0, -metrics.ascent, paint);
            texture.textureId = newTextureId();
            loadTexture(texture.textureId, texture.bitmap);
            texts.put(key, texture);
        }
        textsUsed.put(key, texture);
        DrawCall quad = new DrawCall(texture);
        quad.Xpos = call.Xpos - (call.textAlign == Paint.Align.CENTER ? texture.width / 2f
                : call.textAlign == Paint.Align.RIGHT ? texture.width : 0);
        quad.Ypos = call.Ypos;
        quad.Zpos = call.Zpos;
        drawCall(quad);
    }

    /**
     * One thing to draw, or one texture region as SpriteTextureManager hands it out (textureId,
     * the region's texture coordinates u0, v0 to u1, v1, its size at the atlas scale and the
     * atlas bitmap). The renderer reads it as: text when text is set; the shake command when shake
     * is set; else a quad at Xpos, Ypos of width x height (or the triangles of vertices), textured
     * when textureId is not 0 and drawType is not 2, tinted or filled with rbga (white when null).
     * drawType 2 is a coloured rectangle; 4 (a particle) draws like a region.
     */
    public static class DrawCall {

        /** Far z first; the sort is stable, so equal z keep their order. */
        public static final Comparator<DrawCall> FAR_FIRST = new Comparator<DrawCall>() {
            @Override
            public int compare(DrawCall a, DrawCall b) {
                return Float.compare(b.Zpos, a.Zpos);
            }
        };

        public int drawType;
        public int textureId;
        public int width, height;
        /** Position in px, y down; a smaller z is nearer and drawn over a larger one. */
        public float Xpos, Ypos, Zpos;
        public float u0, v0, u1 = 1, v1 = 1;
        public Bitmap bitmap;
        /** GL_TEXTURE_MAG_FILTER for this call, 0 for linear. */
        public int magFilter;
        /** Triangles in px with texture coordinates, x, y, u, v per vertex; drawn instead of the quad. */
        public float[] vertices;
        public String text;
        public float textSize;
        public Paint.Align textAlign = Paint.Align.LEFT;
        public RGBA rbga;
        public CallShake shake;

        public DrawCall() {
        }

        public DrawCall(CallShake shake) {
            this.shake = shake;
        }

        /** A copy of the values; the colour, bitmap, vertices and shake are shared. */
        public DrawCall(DrawCall other) {
            drawType = other.drawType;
            textureId = other.textureId;
            width = other.width;
            height = other.height;
            Xpos = other.Xpos;
            Ypos = other.Ypos;
            Zpos = other.Zpos;
            u0 = other.u0;
            v0 = other.v0;
            u1 = other.u1;
            v1 = other.v1;
            bitmap = other.bitmap;
            magFilter = other.magFilter;
            vertices = other.vertices;
            text = other.text;
            textSize = other.textSize;
            textAlign = other.textAlign;
            rbga = other.rbga;
            shake = other.shake;
        }

        /** A colour, components 0 to 1. */
        public static class RGBA {

            static final RGBA WHITE = new RGBA(1f, 1f, 1f, 1f);

            public final float r, g, b, a;

            public RGBA(int argb) {
                this(Color.red(argb) / 255f, Color.green(argb) / 255f, Color.blue(argb) / 255f, Color.alpha(argb) / 255f);
            }

            public RGBA(float r, float g, float b, float a) {
                this.r = r;
                this.g = g;
                this.b = b;
                this.a = a;
            }

            public int toArgb() {
                return Color.argb(Math.round(a * 255), Math.round(r * 255), Math.round(g * 255), Math.round(b * 255));
            }
        }
    }

    /**
     * A screen shake: while it runs, each frame is offset sideways by its strength in px, to one
     * side and then the other. A pass is one swing there and back, so each frame uses half a
     * pass; a continuous shake runs until shakeOff.
     */
    public static class CallShake {

        private static final int ONE_SHOT_PASSES = 4;

        /** Passes left. */
        public float passes;
        /** Frames the shake lasts, -1 when continuous. */
        public int duration;
        private int strength;
        private boolean continuous;
        private boolean back;

        public void shakeOn(int strength) {
            shakeOn(strength, ONE_SHOT_PASSES);
        }

        /** @param passes how many passes, -1 for a continuous shake */
        public void shakeOn(int strength, int passes) {
            this.strength = strength;
            continuous = passes == -1;
            this.passes = continuous ? 0 : passes;
            duration = continuous ? -1 : passes * 2;
        }

        public void shakeOff() {
            continuous = false;
            passes = 0;
            duration = 0;
        }

        public boolean isContinuous() {
            return continuous;
        }

        /** This frame's offset in px, 0 once the shake has run out; uses up half a pass. */
        public float nextOffset() {
            if (!continuous) {
                if (passes <= 0) {
                    return 0;
                }
                passes -= .5f;
            }
            back = !back;
            return back ? strength : -strength;
        }
    }
}
