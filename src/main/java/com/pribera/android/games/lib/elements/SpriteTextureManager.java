/*
 * Loads one texture atlas for the engine. addTextureXmlAtlas decodes the drawable at full pixel
 * size, then turns every SubTexture entry of the XML into a DrawCall region keyed by name. Each
 * region carries this manager's texture name, the bitmap, its scaled size and its texture
 * coordinates. The constructor registers the manager with its owner, whose texture step calls
 * onInitTextures on the render thread to upload the bitmap. getTextureDetails hands out copies, so
 * callers can move their DrawCall without touching the stored region.
 */
package com.pribera.android.games.lib.elements;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.Xml;

import com.pribera.android.games.lib.abstracts.MainProcessAbstract;
import com.pribera.android.games.lib.misc.RendererGLSV;
import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * One texture atlas: a drawable and an XML list of its regions,
 * {@code <TextureAtlas><SubTexture name="" x="" y="" width="" height=""/>...</TextureAtlas>}.
 * The regions are read and the bitmap decoded (unscaled) when the atlas is added; the bitmap is
 * uploaded in the owner's texture step.
 */
public class SpriteTextureManager implements MainProcessAbstract.TextureOwner {

    private final Context context;
    /**
     * Taken once for the life of the manager and stored in every region, so DrawCalls already
     * handed out keep a valid name when the atlas is replaced or uploaded again.
     */
    private final int textureId = RendererGLSV.newTextureId();
    private Bitmap bitmap;
    /** Region name to its DrawCall, in the order of the XML. */
    private LinkedHashMap<String, DrawCall> regions = new LinkedHashMap<>();

    public SpriteTextureManager(Context context, MainProcessAbstract owner) {
        this.context = context;
        // From here on the owner's texture step uploads this atlas; until addTextureXmlAtlas runs,
        // bitmap is null and that upload is skipped.
        owner.addTextureOwner(this);
    }

    /** Reads the atlas; its regions' sizes are the XML's times scale. It replaces an earlier one. */
    public void addTextureXmlAtlas(int drawableRes, int rawXmlRes, float scale) {
        // The bitmap is decoded before the regions are read, because readXmlAtlas divides each
        // region's pixel coordinates by this bitmap's width and height.
        bitmap = decodeBitmap(context.getResources(), drawableRes, new BitmapFactory.Options());
        // The whole map is swapped, so no region of an earlier atlas survives.
        regions = readXmlAtlas(context.getResources(), rawXmlRes, scale, textureId, bitmap);
    }

    /** Replaces the atlas and uploads it at once, on the render thread. */
    public void changeTextureXmlAtlas(GL10 gl, int drawableRes, int rawXmlRes, float scale) {
        addTextureXmlAtlas(drawableRes, rawXmlRes, scale);
        // The upload needs a current GL context, hence the render thread.
        onInitTextures(gl);
    }

    @Override
    public void onInitTextures(GL10 gl) {
        // Skips the upload while no atlas has been added yet.
        if (bitmap != null) {
            RendererGLSV.loadTexture(textureId, bitmap);
        }
    }

    /** A new DrawCall of the region each call; an unknown name gives an empty one. */
    public DrawCall getTextureDetails(String name) {
        DrawCall region = regions.get(name);
        if (region == null) {
            Log.w("SpriteTextureManager", "no region " + name);
            // The empty call has textureId 0 and a size of 0, so it draws nothing visible.
            return new DrawCall();
        }
        // Because this is a copy, position changes by the caller never reach the stored region;
        // the bitmap is shared.
        return new DrawCall(region);
    }

    /** The same region; the atlas holds one page. */
    public DrawCall getTextureDetails(String name, int page) {
        // The page is ignored.
        return getTextureDetails(name);
    }

    LinkedHashMap<String, DrawCall> getRegions() {
        return regions;
    }

    /** Decodes a drawable at its real size; with options.inJustDecodeBounds only its size, into options. */
    static Bitmap decodeBitmap(Resources resources, int drawableRes, BitmapFactory.Options options) {
        // Without scaling, the bitmap keeps the file's pixel size on any screen density, so the
        // XML's pixel coordinates line up with it.
        options.inScaled = false;
        return BitmapFactory.decodeResource(resources, drawableRes, options);
    }

    static LinkedHashMap<String, DrawCall> readXmlAtlas(Resources resources, int rawXmlRes, float scale, int textureId, Bitmap bitmap) {
        LinkedHashMap<String, DrawCall> regions = new LinkedHashMap<>();
        try (InputStream in = resources.openRawResource(rawXmlRes)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // The TextureAtlas root and every other event are passed over; only SubTexture
                // start tags make regions.
                if (event != XmlPullParser.START_TAG || !parser.getName().equals("SubTexture")) {
                    continue;
                }
                float x = Float.parseFloat(parser.getAttributeValue(null, "x"));
                float y = Float.parseFloat(parser.getAttributeValue(null, "y"));
                float w = Float.parseFloat(parser.getAttributeValue(null, "width"));
                float h = Float.parseFloat(parser.getAttributeValue(null, "height"));
                DrawCall region = new DrawCall();
                region.textureId = textureId;
                region.bitmap = bitmap;
                // The drawn size is scaled, e.g. a width of 64 at scale 1.5 gives 96.
                region.width = Math.round(w * scale);
                region.height = Math.round(h * scale);
                // Texture coordinates use the unscaled XML values, e.g. x 32 and width 64 on a
                // 256-wide bitmap give u0 0.125 and u1 0.375.
                region.u0 = x / bitmap.getWidth();
                region.v0 = y / bitmap.getHeight();
                region.u1 = (x + w) / bitmap.getWidth();
                region.v1 = (y + h) / bitmap.getHeight();
                // A repeated name overwrites the earlier region but keeps its first place in the
                // map's order.
                regions.put(parser.getAttributeValue(null, "name"), region);
            }
        } catch (XmlPullParserException | IOException e) {
            // On a read failure the regions parsed up to that point are returned.
            Log.e("SpriteTextureManager", "cannot read atlas " + rawXmlRes, e);
        }
        return regions;
    }
}
