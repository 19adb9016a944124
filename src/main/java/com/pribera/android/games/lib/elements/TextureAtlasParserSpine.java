/*
 * Parses skeletal-animation JSON from raw Android resources into lists of SpriteAnimatedSkeletal
 * data: bones, slots, IK constraints, skin attachments and animation keyframes. Each public
 * readSpriteParts method opens its own reader and scans the top-level object for one key. It
 * passes that key's value to a section reader, skips every other key, and closes the reader in a
 * finally block. Each section reader consumes exactly its own JSON value, which keeps the calling
 * loop in step, and helpers such as hex2Color and readSkinMeshValues are reused across sections.
 * Bone parsing depends on order: readBones derives each bone's world position from a parent listed
 * earlier, and the skeleton block must come before bones for its values to reach them.
 */
package com.pribera.android.games.lib.elements;

import android.content.Context;
import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TextureAtlasParserSpine {

    private static final String ns = null;

    /**
     * Parses a whole document from the given stream at scale 1 and keeps none of the results; the
     * finally block closes the reader, and with it the stream, even when parsing throws.
     */
    public static void readJsonStreamTest(InputStream inputStream) throws IOException {
        float scaleApp = 1f;
        JsonReader reader;
        reader = new JsonReader( new InputStreamReader(inputStream, "UTF-8"));
        try {

            readMessages(reader, scaleApp);

        } finally {
            reader.close();
        }
    }

    private static void readMessages(JsonReader reader, float scaleApp) throws IOException {

        // Walks the top-level object once and hands each recognised section to its reader; unknown
        // keys are skipped so that the next nextName call lands on a key rather than on a value.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("slots") && (reader.peek() != JsonToken.NULL)) { // Slots
                readSlots(reader);

            } else if (name.equals("bones") && (reader.peek() != JsonToken.NULL)) { // Bones
                // 30 is passed as the fps, and height and width are passed as 0.
                readBones(reader, 30f, 0, 0, scaleApp);

            } else if (name.equals("animations") && (reader.peek() != JsonToken.NULL)) { // Animations
                readAnimations(reader);

            } else if (name.equals("skins")) { // Skins

                // Skins come either as an array of named skin objects or as an object keyed by
                // skin name, and the next token decides which parser runs.
                if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                    readSkinsArray(reader, scaleApp);
                } else {
                    readSkins(reader, scaleApp);
                }

            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Opens the raw resource and returns the bone list with the skeleton's fps and scaled size
     * applied, or null when the document has no non-null bones key.
     */
    public static ArrayList<SpriteAnimatedSkeletal.SpritePartsBonesData> readSpritePartsBonesData(Context context, int resId, float scaleApp) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(resId);
        JsonReader reader;
        reader = new JsonReader(new InputStreamReader(inputStream, "UTF-8"));
        ArrayList<SpriteAnimatedSkeletal.SpritePartsBonesData> bonesData = null;
        double fps = 0, height = 0, width = 0;

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                // The skeleton block must appear before bones in the file: readBones runs as soon
                // as the bones key is reached and uses whatever fps, width and height have been
                // read so far, which are otherwise still 0.
                if (name.equals("skeleton") && (reader.peek() != JsonToken.NULL)) { // skeleton
                    reader.beginObject();
                    while (reader.hasNext()) {
                        name = reader.nextName();
                        if (name.equals("fps")) {
                            fps = reader.nextDouble();
                        } else if (name.equals("width")) {
                            // Width and height are multiplied by scaleApp, but fps is kept as
                            // read; for example, width 200 at scaleApp 1.5 becomes 300.
                            width = reader.nextDouble() * scaleApp;
                        } else if (name.equals("height")) {
                            height = reader.nextDouble() * scaleApp;
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                    Log.d("CT Check", "Skeleton FPS, width, height: " + fps + ", " + width + ", " + height);

                }
                else if (name.equals("bones") && (reader.peek() != JsonToken.NULL)) { // Bones
                    bonesData =  readBones(reader, fps, height, width, scaleApp);

                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();

        } finally {
            // Closing the JsonReader also closes the InputStreamReader and the resource stream
            // beneath it.
            reader.close();
        }
        return bonesData;
    }

    /**
     * Returns the slot list, or null when there is no non-null slots key; every other section is
     * skipped without being parsed.
     */
    public static ArrayList<SpriteAnimatedSkeletal.SpritePartsSlotsData> readSpritePartsSlotsData(Context context, int resId) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(resId);
        JsonReader reader;
        reader = new JsonReader( new InputStreamReader(inputStream, "UTF-8"));
        ArrayList<SpriteAnimatedSkeletal.SpritePartsSlotsData> slotsData = null;

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("slots") && (reader.peek() != JsonToken.NULL)) { // Slots
                    slotsData = readSlots(reader);

                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();

        } finally {
            reader.close();
        }
        return slotsData;
    }

    /**
     * Returns the IK constraints read from the ik key, or null when the document has none.
     */
    public static ArrayList<SpriteAnimatedSkeletal.SpritePartsBonesIk> readSpritePartsBonesIkData(Context context, int resId) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(resId);
        JsonReader reader;
        reader = new JsonReader( new InputStreamReader(inputStream, "UTF-8"));
        ArrayList<SpriteAnimatedSkeletal.SpritePartsBonesIk> iksData = null;

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("ik") && (reader.peek() != JsonToken.NULL)) { // ik
                    iksData = readBonesIks(reader);

                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();

        } finally {
            reader.close();
        }
        return iksData;
    }

    /**
     * Returns the flattened skin attachments in either the array or the object form, or null when
     * there is no non-null skins key.
     */
    public static ArrayList<SpriteAnimatedSkeletal.SpritePartsSkinsData> readSpritePartsSkinsData(Context context, int resId, float scaleApp) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(resId);
        JsonReader reader;
        reader = new JsonReader( new InputStreamReader(inputStream, "UTF-8"));
        ArrayList<SpriteAnimatedSkeletal.SpritePartsSkinsData> skinsData = null;

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("skins") && (reader.peek() != JsonToken.NULL)) { // skins

                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                        skinsData =  readSkinsArray(reader, scaleApp);
                    } else {
                        skinsData =  readSkins(reader, scaleApp);
                    }
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();

        } finally {
            reader.close();
        }
        return skinsData;
    }

    /**
     * Returns every animation's keyframes as one flat list, or null when there is no non-null
     * animations key.
     */
    public static ArrayList<SpriteAnimatedSkeletal.SpritePartsAnimationData> readSpritePartsAnimationData(Context context, int resId) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(resId);
        JsonReader reader;
        reader = new JsonReader( new InputStreamReader(inputStream, "UTF-8"));
        ArrayList<SpriteAnimatedSkeletal.SpritePartsAnimationData> animationsData = null;

        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("animations") && (reader.peek() != JsonToken.NULL)) { // Animations
                    animationsData = readAnimations(reader);

                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();
        } finally {
            reader.close();
        }

        return animationsData;
    }

    /**
     * Reads an array of strings in order; any element that is not a string makes nextString throw.
     */
    public List<String> readStringArray(JsonReader reader) throws IOException {
        List<String> strings = new ArrayList<String>();
        reader.beginArray();
        while (reader.hasNext()) {
            strings.add(reader.nextString());
        }
        reader.endArray();
        return strings;
    }

    /**
     * Parses the array form of skins, where each element holds a name and an attachments map from
     * slot name to attachment name to attachment object, and returns one entry per attachment.
     */
    public static ArrayList<SpriteAnimatedSkeletal.SpritePartsSkinsData> readSkinsArray(JsonReader reader, float scaleApp) throws IOException {
        ArrayList<SpriteAnimatedSkeletal.SpritePartsSkinsData> skinsData = new ArrayList<>();
        String skinName = null;
        String slotName;
        String attachName;

        reader.beginArray();
        while (reader.hasNext()) {

            reader.beginObject();

            while (reader.hasNext()) {

                String name = reader.nextName();
                // The name key of an element must come before its attachments key for the entries
                // to carry that name, because skinName is not reset between elements.
                if (name.equals("name") && (reader.peek() != JsonToken.NULL)) { // skins
                    skinName = reader.nextString();

                } else if (name.equals("attachments") && (reader.peek() != JsonToken.NULL)) { // attachments
                    reader.beginObject();

                    while (reader.hasNext()) {
                        slotName = reader.nextName();
                        reader.beginObject();

                        while (reader.hasNext()) {
                            attachName =  reader.nextName();
                            // readSkin consumes the whole attachment object, which leaves the
                            // reader at the next attachment name or at the end of the slot object.
                            skinsData.add(readSkin(reader, skinName, slotName, attachName, scaleApp, "readSkinsArray"));
                        }
                        reader.endObject();
                    }
                    reader.endObject();
                } else {

                    reader.skipValue();
                }
            }
            reader.endObject();
        }

        reader.endArray();

        return skinsData;
    }

    /**
     * Parses the object form of skins, nested as skin name, then slot name, then attachment name,
     * then attachment object, and flattens it into one list in document order.
     */
    public static ArrayList<SpriteAnimatedSkeletal.SpritePartsSkinsData> readSkins(JsonReader reader, float scaleApp) throws IOException {
        ArrayList<SpriteAnimatedSkeletal.SpritePartsSkinsData> skinsData = new ArrayList<>();
        String skinName;
        String slotName;
        String attachName;

        reader.beginObject();
        while (reader.hasNext()) {

            skinName = reader.nextName();
            reader.beginObject();

            while (reader.hasNext()) {
                slotName = reader.nextName();
                reader.beginObject();

                while (reader.hasNext()) {
                    attachName = reader.nextName();

                    skinsData.add(readSkin(reader, skinName, slotName, attachName, scaleApp, "readSkins"));

                }
                reader.endObject();
            }
            reader.endObject();
        }
        reader.endObject();

        return skinsData;
    }

    /**
     * Reads one attachment object into a SpritePartsSkinsData. Position, size and bounding-box
     * values are multiplied by scaleApp, while rotation, scale and the stored uvs and vertices are
     * kept as read.
     */
    public static SpriteAnimatedSkeletal.SpritePartsSkinsData readSkin(JsonReader reader, String skinName, String slotName, String attachmentName, float scaleApp, String caller) throws IOException {
        ArrayList<Float> uvs = new ArrayList<>();
        ArrayList<Short> triangles = new ArrayList<>();
        ArrayList<Float> vertices = new ArrayList<>();
        SpriteAnimatedSkeletal.SpritePartsSkinsData result = null;
        String skin = "";
        String path = "";
        // Type codes used here: 0 when the type is absent or not recognised, 1 for any type
        // containing mesh, and 11 for any type containing boundingbox.
        int type = 0 /* region */;

        reader.beginObject();

        double x = 0f;
        double y = 0f;
        double rotation = 0f;
        // Width and height stay at -1 when the attachment omits them, while scalex and scaley
        // default to 1.
        double width = -1f;
        double height = -1f;
        double scalex = 1f;
        double scaley = 1f;
        String actualAttachName = attachmentName;

        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("x")) {
                x = reader.nextDouble()*scaleApp;
            }
            else if (name.equals("y")) {
                y = reader.nextDouble()*scaleApp;
            }
            else if (name.equals("rotation")) {
                rotation = PhysicsActions.rotationNormalize(reader.nextDouble());
            }
            else if (name.equals("width")) {
                width = reader.nextDouble()*scaleApp;
            }
            else if (name.equals("height")) {
                height = reader.nextDouble()*scaleApp;
            }
            else if (name.equalsIgnoreCase("scalex")) {
                // These keys are matched ignoring case, so both scaleX and scalex are accepted.
                scalex = reader.nextDouble();
            }
            else if (name.equalsIgnoreCase("scaley")) {
                scaley = reader.nextDouble();
            }
            else if (name.equals("name") && (reader.peek() != JsonToken.NULL)) { // name
                actualAttachName = reader.nextString();
            }
            else if (name.equals("path") && (reader.peek() != JsonToken.NULL)) { // path
                path = reader.nextString();
            }
            else if (name.equals("type") && (reader.peek() != JsonToken.NULL)) { // type
                String typeName = reader.nextString();
                // The match is on a substring, so a type such as linkedmesh also maps to 1.
                if (typeName.contains("mesh")) {
                    type = 1;
                }
                else if (typeName.contains("boundingbox")) {
                    type = 11;
                }
                Log.d("TextureAtlasParserSpine", caller + " readSkin - Type: "+ typeName);
            }
            else if (name.equals("skin") && (reader.peek() != JsonToken.NULL)) {
                skin = reader.nextString();
            }
            else if (name.equals("uvs") && (reader.peek() != JsonToken.NULL)) {
                uvs = readSkinMeshValues(reader, caller);
            }
            else if (name.equals("triangles") && (reader.peek() != JsonToken.NULL)) {
                triangles = readSkinMeshValuesIndices(reader);
            }
            else if (name.equals("vertices") && (reader.peek() != JsonToken.NULL)) {
                vertices = readSkinMeshValues(reader, caller);
            }
            else {

                reader.skipValue();
            }
        }
        reader.endObject();


        // A non-empty path replaces the name as the actual attachment name, while the map key
        // passed in is kept separately as attachmentName.
        if (!path.isEmpty()) {
            actualAttachName = path;
        }

        Log.d("TextureAtlasParserSpine", caller + " Skins: Skin, Slot, SkinAttachment, ActualAttachment, x, y, rotation, width, height: "+skinName+", "+slotName+", "+attachmentName + ": attachHash:"+attachmentName.hashCode()+", "+actualAttachName+", "+x + ", " + y + ", " + rotation + ", " + width + ", " + height + ", " + scalex + ", " + scaley);
        result = new SpriteAnimatedSkeletal.SpritePartsSkinsData( skinName,  slotName,  attachmentName,  actualAttachName,  rotation,  x,  y,  width,  height, scalex, scaley);
        result.attachmentType = type;
        result.uvs = uvs;
        result.triangles = triangles;
        result.vertices = vertices;
        // The holder hash stays 0 when no skin key is present or when the skin value is empty.
        result.skinVerticesHolderHash = 0;
        if (!skin.isEmpty()) {
            result.skinVerticesHolderHash = skin.hashCode();
        }


        //Find correct width and height for a bounding box
        if (type == 11 && vertices.size() > 0 && actualAttachName.compareToIgnoreCase("bb_pose") == 0) {

            // Vertices are stored as x0, y0, x1, y1 and so on. Width is the distance from vertex 0
            // to vertex 1, and height is the distance from vertex 3 (indices 6 and 7) back to
            // vertex 0, so at least eight values are needed. For corners (0,0), (4,0), (4,3),
            // (0,3) at scaleApp 1 this gives width 4 and height 3.
            double checkWidth = scaleApp*Math.sqrt((Math.pow(vertices.get(2) - vertices.get(0), 2)) + (Math.pow(vertices.get(3) - vertices.get(1), 2)));
            double checkHeight = scaleApp*Math.sqrt((Math.pow(vertices.get(0) - vertices.get(6), 2)) + (Math.pow(vertices.get(1) - vertices.get(7), 2)));

            result.width = (float) checkWidth;
            result.height = (float) checkHeight;

            // Compares the summed magnitudes of the averaged y extremes with those of x. For the
            // corners above, y gives 0 + 3 = 3 and x gives 0 + 4 = 4, so the else branch sets x =
            // 0 and y = 3, the corner with the smallest x and the largest y.
            if ((Math.abs(getMinValueY(vertices)) + Math.abs(getMaxValueY(vertices))) > (Math.abs(getMinValueX(vertices)) + Math.abs(getMaxValueX(vertices)))) {

                // When the y extremes dominate and the box is wider than it is tall, the roles
                // swap: x takes the averaged y maximum and y takes the averaged x minimum.
                if (result.width > result.height) {
                    result.x = getMaxValueY(vertices)*scaleApp;
                    result.y = getMinValueX(vertices)*scaleApp;
                }
                else {
                    result.x = getMinValueX(vertices)*scaleApp;
                    result.y = getMaxValueY(vertices)*scaleApp;
                }
            }
            else {
                result.x = getMinValueX(vertices)*scaleApp;
                result.y = getMaxValueY(vertices)*scaleApp;
            }



            Log.d("CT Check", "Skins: BB Name, Slot, SkinAttachment, ActualAttachment, ArSize, width, height: "+skinName+", "+slotName+", "+attachmentName+", "+actualAttachName+", "+vertices.size()+", "+result.width+", "+result.height);
        }

        return result;
    }

    /**
     * Returns the mean of the two smallest x values (even indices). Example: x values 4, 1, 3, 2
     * give val1=1 at index 2 and val2=2, so the result is 1.5. Equal minima give that minimum. With
     * only one vertex, val2 stays at Float.MAX_VALUE.
     */
    public static float getMinValueX(ArrayList<Float> vertices) {
        // The list must not be empty or get(0) throws; because the test is strict, the first of
        // several equal minima is the one whose index is recorded.
        float val1 = vertices.get(0);
        float val2 = Float.MAX_VALUE;
        int index = 0;

        for (int i = 2; i < vertices.size(); i += 2) {
            if (vertices.get(i) < val1) {
                val1 = vertices.get(i);
                index = i;
            }
        }

        for (int i = 0; i < vertices.size(); i += 2) {
            if (vertices.get(i) < val2 && i != index) {
                val2 = vertices.get(i);
            }
        }

        return ((val1 + val2)/2);
    }

    public static float getMaxValueX(ArrayList<Float> vertices) {
        // Mirrors getMinValueX with the two largest x values. For x values 4, 1, 3, 2, val1 = 4 at
        // index 0 and val2 = 3, giving 3.5; with a single vertex, val2 stays at -Float.MAX_VALUE.
        float val1 = vertices.get(0);
        float val2 = -Float.MAX_VALUE;
        int index = 0;

        for (int i = 2; i < vertices.size(); i += 2) {
            if (vertices.get(i) > val1) {
                val1 = vertices.get(i);
                index = i;
            }
        }

        for (int i = 0; i < vertices.size(); i += 2) {
            if (vertices.get(i) > val2 && i != index) {
                val2 = vertices.get(i);
            }
        }

        return ((val1 + val2)/2);
    }

    public static float getMinValueY(ArrayList<Float> vertices) {
        // Uses the same scheme over the y values at odd indices, starting at index 1, so at least
        // two values are needed. For y values 5, 2, 8, val1 = 2 and val2 = 5, giving 3.5.
        float val1 = vertices.get(1);
        float val2 = Float.MAX_VALUE;
        int index = 1;

        for (int i = 3; i < vertices.size(); i += 2) {
            if (vertices.get(i) < val1) {
                val1 = vertices.get(i);
                index = i;
            }
        }

        for (int i = 1; i < vertices.size(); i += 2) {
            if (vertices.get(i) < val2 && i != index) {
                val2 = vertices.get(i);
            }
        }

        return ((val1 + val2)/2);
    }

    public static float getMaxValueY(ArrayList<Float> vertices) {
        // For y values 5, 2, 8, val1 = 8 at index 5 and val2 = 5, giving 6.5; with a single
        // vertex, val2 stays at -Float.MAX_VALUE.
        float val1 = vertices.get(1);
        float val2 = -Float.MAX_VALUE;
        int index = 1;

        for (int i = 3; i < vertices.size(); i += 2) {
            if (vertices.get(i) > val1) {
                val1 = vertices.get(i);
                index = i;
            }
        }

        for (int i = 1; i < vertices.size(); i += 2) {
            if (vertices.get(i) > val2 && i != index) {
                val2 = vertices.get(i);
            }
        }

        return ((val1 + val2)/2);
    }

    public static ArrayList<Float> readSkinMeshValues(JsonReader reader, String caller) throws IOException {
        ArrayList<Float> values = new ArrayList<>();
        reader.beginArray();

        while (reader.hasNext()) {
            // Each number is read as a double and narrowed to float.
            values.add((float)reader.nextDouble());
        }
        reader.endArray();

        return values;
    }

    public static ArrayList<Short> readSkinMeshValuesIndices(JsonReader reader) throws IOException {
        ArrayList<Short> values = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            // Indices are cast to short, so values above 32767 wrap to negative numbers, and a
            // non-integer number makes nextInt throw.
            values.add((short)reader.nextInt());
        }
        reader.endArray();

        return values;
    }

    /**
     * Reads the bone array in order and converts each bone to world space. A bone's position and
     * rotation come from a bone found earlier in the list, so parents must come before their
     * children; a bone whose parent is absent or appears later keeps its raw local x and y.
     */
    public static ArrayList<SpriteAnimatedSkeletal.SpritePartsBonesData> readBones(JsonReader reader, double fps, double height, double width, float scaleApp) throws IOException {
        SpriteAnimatedSkeletal.SpritePartsBonesData currentBone;
        ArrayList<SpriteAnimatedSkeletal.SpritePartsBonesData> bonesData = new ArrayList<>();
        double length = 0, x = 0, y = 0, rotation = 0, hypDistance = 0, parentAngle = 0, parentXY = 0;
        double scaleX = 0, scaleY = 0, worldX = 0, worldY = 0, parentX = 0, parentY = 0;

        reader.beginArray();
        while (reader.hasNext()) {

            // Every per-bone value is reset here so that nothing carries over from the previous
            // bone; an absent scaleX or scaleY stays 0, not 1.
            String boneName = "", colorHex = "", parent = "";
            x = 0.0f;
            y = 0.0f;
            length = 0.0f;
            rotation = 0.0f;
            worldX = 0.0f;
            worldY = 0.0f;
            scaleX = 0.0f;
            scaleY = 0.0f;
            parentX = 0.0f;
            parentY = 0.0f;
            parentAngle = 0.0f;
            hypDistance = 0.0f;
            boolean inheritRotation = true;

            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("name") && (reader.peek() != JsonToken.NULL)) {
                    boneName = reader.nextString();
                }
                else if (name.equals("parent") && (reader.peek() != JsonToken.NULL)) {
                    parent = reader.nextString();
                }
                else if (name.equals("x")) {
                    x = reader.nextDouble();
                    // worldX and worldY start as the unscaled local offset, which is also the
                    // final position for a root bone.
                    worldX = x;
                }
                else if (name.equals("y")) {
                    y = reader.nextDouble();
                    worldY = y;
                }
                else if (name.equals("scaleX")) {
                    scaleX = reader.nextDouble();
                }
                else if (name.equals("scaleY")) {
                    scaleY = reader.nextDouble();
                }
                else if (name.equals("length")) {
                    // Only length is scaled at this point; x and y are scaled later through
                    // hypDistance, and only when a parent is found.
                    length = reader.nextDouble()*scaleApp;
                }
                else if (name.equals("rotation")) {
                    rotation = PhysicsActions.rotationNormalize(reader.nextDouble());
                }
                else if (name.equals("inheritRotation")) {
                    inheritRotation = reader.nextBoolean();
                }
                else if (name.equals("transform") && (reader.peek() != JsonToken.NULL)) {
                   // A transform value containing norotation, in any letter case, turns off
                   // rotation inheritance in the same way as inheritRotation set to false.
                   String checkStr = reader.nextString();
                   checkStr = checkStr.toLowerCase();
                   if (checkStr.contains("norotation")) {
                        inheritRotation = false;
                   }
                }
                else if (name.equals("color") && (reader.peek() != JsonToken.NULL)) { // shader color
                    colorHex = reader.nextString();
                }
                else {
                    reader.skipValue();

                }
            }
            reader.endObject();

            // Place the bone in world space relative to its parent's position and rotation
            for (int i = 0; i < bonesData.size(); ++i) {

                // Parent names are compared ignoring case, and the first match ends the search.
                if (bonesData.get(i).boneName.compareToIgnoreCase(parent) == 0) {

                    if (inheritRotation) {
                        // With inheritance on, the parent's accumulated rotation is added, so
                        // rotations add up along the chain; only bones with a matched parent go
                        // through the 180 normalization below.
                        rotation += bonesData.get(i).rotation;
                    }

                    rotation = PhysicsActions.rotationNormalize180(rotation);

                    parentX = bonesData.get(i).interpX;
                    parentY = bonesData.get(i).interpY;

                    // The local offset is turned into a distance and a direction, and the distance
                    // is multiplied by scaleApp.
                    hypDistance = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2)) * scaleApp;

                    // atan2 receives x first, so the angle is measured from the y axis: x = 5, y =
                    // 0 gives 90 degrees.
                    parentXY = Math.toDegrees(Math.atan2(x, y));

                    // That angle is negated, added to the parent's rotation and shifted by 90
                    // degrees. For x = 5, y = 0 and parent rotation 0 this gives -90 + 90 = 0, so
                    // worldX becomes the parent's interpX plus 5 and worldY stays at the parent's
                    // interpY.
                    parentAngle = PhysicsActions.rotationNormalize180(PhysicsActions.rotationNormalize180(PhysicsActions.rotationNormalize180(parentXY) * -1f + bonesData.get(i).rotation) + 90f);

                    Log.d("CT Check", "Bones name: "+boneName+", AngleX/Y: "+parentXY+", Angle.P: "+parentAngle+", distance: "+hypDistance+", wX@0d: "+(bonesData.get(i).interpX + x)+", wY@0d: "+(bonesData.get(i).interpY + y));

                    worldX = bonesData.get(i).interpX + ((Math.cos(Math.toRadians(parentAngle)) * hypDistance));
                    worldY = bonesData.get(i).interpY + ((Math.sin(Math.toRadians(parentAngle)) * hypDistance));

                    break;
                }
            }


            // Children that inherit rotation add this entry's rotation, so the value passed here
            // is the accumulated one, not the bone's local rotation.
            currentBone = new SpriteAnimatedSkeletal.SpritePartsBonesData(boneName, parent, worldX, worldY, length, rotation, inheritRotation, hex2Color(colorHex));
            currentBone.fps = (float)fps;


            currentBone.origX = (float)x;
            currentBone.origY = (float)y;
            currentBone.parentX = (float)parentX;
            currentBone.parentY = (float)parentY;
            currentBone.parentAngle = (float)parentAngle;
            currentBone.scaleApp = scaleApp;
            currentBone.scaleX = (float)scaleX;
            currentBone.scaleY = (float)scaleY;
            currentBone.parentDistance = (float)hypDistance;

            currentBone.poseHeight = 0;
            currentBone.poseWidth = 0;

            bonesData.add(currentBone);

            Log.d("CT Check", "Bone Id: "+(bonesData.size()-1)+", Bones name: "+boneName+", parent: "+parent+", x: "+worldX+", y: "+worldY+", rotation: "+rotation);
        }

        reader.endArray();

        return bonesData;
    }

    /**
     * Reads each IK constraint into target, base and mid bone names plus a bend flag; the flag
     * stays false when bendPositive is absent.
     */
    public static ArrayList<SpriteAnimatedSkeletal.SpritePartsBonesIk> readBonesIks(JsonReader reader) throws IOException {
        ArrayList<SpriteAnimatedSkeletal.SpritePartsBonesIk> iksData = new ArrayList<>();

        reader.beginArray();
        while (reader.hasNext()) {

            String targetName = "";
            String parentName = "";
            String midName = "";
            boolean bendDirection = false;

            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("target") && (reader.peek() != JsonToken.NULL)) {
                    targetName = reader.nextString();
                }
                else if (name.equals("bones")) {
                    reader.beginArray();
                    while (reader.hasNext()) {

                        // The first bone name fills parentName, the second fills midName, and any
                        // further names are skipped. For example, [a, b, c] gives base a and mid
                        // b, while a one-bone list leaves midName empty.
                        if (!midName.isEmpty()) {
                            reader.skipValue();
                        }
                        else if (parentName.isEmpty()) {
                            parentName = reader.nextString();
                        }
                        else {
                            midName = reader.nextString();
                        }
                    }
                    reader.endArray();
                }
                else if (name.equals("bendPositive") && (reader.peek() != JsonToken.NULL)) {
                    bendDirection = reader.nextBoolean();
                }
                else {
                    reader.skipValue();

                }
            }
            reader.endObject();

            iksData.add(new SpriteAnimatedSkeletal.SpritePartsBonesIk(targetName, parentName, midName, bendDirection));

            Log.d("CT Check", "Iks Target, Base, Mid: "+targetName+", "+parentName+", "+midName);
        }
        reader.endArray();

        return iksData;
    }

    /**
     * Reads each slot's name, bone, attachment and color; missing fields stay empty strings, and
     * hex2Color turns an empty color into white.
     */
    public static ArrayList<SpriteAnimatedSkeletal.SpritePartsSlotsData> readSlots(JsonReader reader) throws IOException {
        ArrayList<SpriteAnimatedSkeletal.SpritePartsSlotsData> slotsData = new ArrayList<>();

        reader.beginArray();
        while (reader.hasNext()) {

            String slotName = "", boneName= "", attName= "", colorName= "";

            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("name") && (reader.peek() != JsonToken.NULL)) {
                    slotName = reader.nextString();
                }
                else if (name.equals("bone") && (reader.peek() != JsonToken.NULL)) {
                    boneName = reader.nextString();
                }
                else if (name.equals("color") && (reader.peek() != JsonToken.NULL)) {
                    colorName = reader.nextString();
                }
                else if (name.equals("attachment") && (reader.peek() != JsonToken.NULL)) {
                    attName = reader.nextString();
                }
                else {
                    reader.skipValue();

                }
            }
            reader.endObject();

            slotsData.add(new SpriteAnimatedSkeletal.SpritePartsSlotsData(slotName, boneName, attName, hex2Color(colorName)));

            Log.d("CT Check", "Slots name, bone, attachment: "+slotName+", "+boneName+", "+attName);
        }

        reader.endArray();

        return slotsData;
    }

    /**
     * Flattens every animation into one list. Each animation maps timeline groups by key, and the
     * bones, slots, deform and events groups are parsed with the animation name and group key
     * attached to each entry; any other group is skipped.
     */
    public static ArrayList<SpriteAnimatedSkeletal.SpritePartsAnimationData> readAnimations(JsonReader reader) throws IOException {
        ArrayList<SpriteAnimatedSkeletal.SpritePartsAnimationData> animationData = new ArrayList<>();

        reader.beginObject();
        while (reader.hasNext()) {

            String animationName = reader.nextName();

            reader.beginObject();

            while (reader.hasNext()) {
                String aniName = reader.nextName();

                if (aniName.equals("bones")) {
                    animationData.addAll(readAnimationBones(reader, animationName, aniName));
                }
                else if (aniName.equals("slots")) {
                    animationData.addAll(readAnimationSlots(reader, animationName, aniName));
                }
                else if (aniName.equals("deform")) {
                    animationData.addAll(readAnimationDeforms(reader, animationName, aniName));
                }
                else if (aniName.equals("events")) {
                    animationData.addAll(readAnimationEvents(reader, animationName, aniName));
                }
                else {
                    reader.skipValue();
                }
            }

            reader.endObject();
        }
        reader.endObject();

        return animationData;
    }

    private static ArrayList<SpriteAnimatedSkeletal.SpritePartsAnimationData> readAnimationEvents(JsonReader reader, String animationName, String key) throws IOException {
        ArrayList<SpriteAnimatedSkeletal.SpritePartsAnimationData> animationEvents = new ArrayList<>();

        double time;
        double previousTime = 0f;
        double offset = 0f;
        String eventName = "";

        reader.beginArray();
        while (reader.hasNext()) {
            reader.beginObject();

            time = 0f;
            eventName = "";

            while (reader.hasNext()) {
                String aniName = reader.nextName();

                if (aniName.equals("time")) {
                    time = reader.nextDouble();
                } else if (aniName.equals("name")) {
                    eventName = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();

            // The offset is the time of the previous event, reset to 0 for an event at time 0; for
            // example, times 0, 0.5 and 1.2 give offsets 0, 0 and 0.5.
            offset = previousTime;

            if (time == 0f) {
                offset = 0f;
            }

            // The event name goes in the argument position that readAnimationDeforms uses for the
            // attachment name, with an empty slot name and a vertex offset of 0.
            animationEvents.add(new SpriteAnimatedSkeletal.SpritePartsAnimationData(animationName, "", time, offset, 0, eventName, key));
            Log.d("CT Check", "readAnimationEvents: animation, skin, bone, attachmentName, time, offset, vertices size: " + animationName + ", " + eventName + ", " + time + ", " + key);
            previousTime = time;
        }
        reader.endArray();

        return animationEvents;
    }

    /**
     * Walks skin, then slot, then attachment, then an array of keyframes, and adds one entry per
     * keyframe with its vertices copied in and the skin name stored only as its hashCode.
     */
    private static ArrayList<SpriteAnimatedSkeletal.SpritePartsAnimationData> readAnimationDeforms(JsonReader reader, String animationName, String key) throws IOException {
        ArrayList<SpriteAnimatedSkeletal.SpritePartsAnimationData> animationDeforms = new ArrayList<>();

        String skin, slotName, attachmentName;
        double time = 0;
        double previousTime = 0f;
        int offset = 0;
        ArrayList<Float> vertices;
        SpriteAnimatedSkeletal.SpritePartsAnimationData animationData = null;

        reader.beginObject();

        while (reader.hasNext()) {

            skin = reader.nextName();

            reader.beginObject();

            while (reader.hasNext()) {

                slotName = reader.nextName();

                if (slotName == null) {
                    slotName = "";
                }

                reader.beginObject();

                while (reader.hasNext()) {

                    attachmentName = reader.nextName();

                    if (attachmentName == null) {
                        attachmentName = "";
                    }
                    reader.beginArray();
                    while (reader.hasNext()) {
                        reader.beginObject();
                        vertices = null;
                        time = 0;
                        offset = 0;

                        while (reader.hasNext()) {
                            String aniName = reader.nextName();
                            if (aniName.equals("time")) {
                                time = reader.nextDouble();
                            } else if (aniName.equals("offset")) {
                                // This is the integer vertex offset from the keyframe, not a time;
                                // the previous keyframe's time is passed separately.
                                offset = reader.nextInt();
                            } else if (aniName.equals("vertices")) {
                                vertices = readSkinMeshValues(reader, "");
                            } else {
                                reader.skipValue();
                            }
                        }
                        reader.endObject();

                        // previousTime is cleared only by a keyframe at time 0, not when a new
                        // attachment array begins; keyframes at 0, 0.2 and 0.4 get previous times
                        // 0, 0 and 0.2.
                        if (time == 0f) {
                            previousTime = 0f;
                        }

                        animationData = new SpriteAnimatedSkeletal.SpritePartsAnimationData(animationName, slotName, time, previousTime, offset, attachmentName, key);
                        // A keyframe without a vertices key adds nothing to the entry's vertex
                        // list.
                        if (vertices != null) {
                            animationData.vertices.addAll(vertices);
                        }

                        animationData.skinNameHash = skin.hashCode();

                        animationDeforms.add(animationData);
                        Log.d("CT Check", "readAnimationDeforms: animation, skin, bone, attachmentName, time, offset, vertices size: " + animationName + ", " + skin + ", " + slotName + ", " + attachmentName + ", " + time + ", " + offset + ", " + animationData.vertices.size());
                        previousTime = time;
                    }
                    reader.endArray();
                }
                reader.endObject();
            }
            reader.endObject();
        }
        reader.endObject();

        return animationDeforms;
    }

    /**
     * Walks bone name, then timeline type, then that timeline's keyframes, and adds one entry per
     * keyframe with its time, the previous time, angle, x and y.
     */
    private static ArrayList<SpriteAnimatedSkeletal.SpritePartsAnimationData> readAnimationBones(JsonReader reader, String animationName, String key) throws IOException {
        ArrayList<SpriteAnimatedSkeletal.SpritePartsAnimationData> animationBones = new ArrayList<>();

        String boneName, aniType;
        double time = 0;
        double previousTime = 0f;
        double angle = 0;
        double x, y;

        reader.beginObject();

        while (reader.hasNext()) {

            boneName = reader.nextName();

            if (boneName == null) {
                boneName = "";
            }

            reader.beginObject();

            while (reader.hasNext()) {

                aniType = reader.nextName();

                if (aniType == null) {
                    aniType = "";
                }
                reader.beginArray();
                while (reader.hasNext()) {
                    time = 0;
                    angle = 0;
                    y = 0;
                    x = 0;

                    // Scale timelines default x and y to 1, while every other type defaults them
                    // to 0, so a scale keyframe that gives only x = 2 keeps y = 1.
                    if (aniType.compareToIgnoreCase("scale") == 0) {
                        x = 1;
                        y = 1;
                    }

                    reader.beginObject();

                    while (reader.hasNext()) {
                        String aniName = reader.nextName();
                        if (aniName.equals("time")) {
                            time = reader.nextDouble();
                        } else if (aniName.equals("angle")) {
                            angle = reader.nextDouble();
                        } else if (aniName.equals("x")) {
                            x = reader.nextDouble();
                        } else if (aniName.equals("y")) {
                            y = reader.nextDouble();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();

                    // As with deforms, previousTime carries over between timelines unless a
                    // keyframe sits at time 0.
                    if (time == 0f) {
                        previousTime = 0f;
                    }

                    animationBones.add(new SpriteAnimatedSkeletal.SpritePartsAnimationData(animationName, boneName, aniType, time, previousTime, angle, x, y, key));
                    Log.d("CT Check", "readAnimationBones: animation, bone, aniType, time, angle, x, y: " + animationName + ", " + boneName + ", " + aniType + ", " + time + ", " + angle + ", " + x + ", " + y);
                    previousTime = time;
                }
                reader.endArray();
            }
            reader.endObject();
        }
        reader.endObject();

        return animationBones;
    }

    private static ArrayList<SpriteAnimatedSkeletal.SpritePartsAnimationData> readAnimationSlots(JsonReader reader, String animationName, String key) throws IOException {
        ArrayList<SpriteAnimatedSkeletal.SpritePartsAnimationData> animationSlots = new ArrayList<>();

        String slotName, aniType;
        double time = 0;
        double previousTime = 0;
        double offset = 0;
        String attachmentName, color;

        reader.beginObject();

        while (reader.hasNext()) {

            // Walks slot name, then timeline type, then keyframes, and adds one entry per keyframe
            // with its attachment name and color.
            slotName = reader.nextName();

            if (slotName == null) {
                slotName = "";
            }

            reader.beginObject();

            while (reader.hasNext()) {

                aniType = reader.nextName();

                if (aniType == null) {
                    aniType = "";
                }

                reader.beginArray();
                while (reader.hasNext()) {
                    time = 0;

                    reader.beginObject();
                    attachmentName = "";
                    color = "";

                    while (reader.hasNext()) {
                        String aniName = reader.nextName();
                        if (aniName.equals("time")) {
                            time = reader.nextDouble();

                        } else if (aniName.equals("name")) {
                            // A null name must still be consumed with skipValue to keep the reader
                            // in step; it is stored as an empty string, the same as an absent
                            // name.
                            if (reader.peek() == JsonToken.NULL) {
                                reader.skipValue();
                                attachmentName = "";
                            } else {
                                attachmentName = reader.nextString();
                            }
                        } else if (aniName.equals("color") && (reader.peek() != JsonToken.NULL)) { // slot color
                            color = reader.nextString();

                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();

                    if (time == 0f) {
                        previousTime = 0f;
                    }
                    // offset is the previous keyframe's time, or 0 at time 0; times 0, 0.3 and 0.7
                    // give offsets 0, 0 and 0.3.
                    offset = previousTime;

                    // An absent or null color leaves color empty, which hex2Color turns into
                    // white.
                    animationSlots.add(new SpriteAnimatedSkeletal.SpritePartsAnimationData(animationName, slotName, aniType, time, offset, attachmentName, key, hex2Color(color)));
                    Log.d("CT Check", "readAnimationSlots: animation, bone, aniType, time, attachmentName: " + animationName + ", " + slotName + ", " + aniType + ", " + time + ", " + attachmentName);
                    previousTime = time;
                }
                reader.endArray();
            }
            reader.endObject();
        }
        reader.endObject();

        return animationSlots;
    }

    /**
     * Converts the hex string to an Android color int and returns white for an empty string. For
     * example, ff000080 gives alpha 128, red 255, green 0 and blue 0. Fewer than eight characters
     * make substring throw, and non-hex digits make Integer.valueOf throw NumberFormatException.
     */
    public static int hex2Color(String hexColor) {
        int a, r, g, b;

        if (hexColor.isEmpty()) {
            return Color.WHITE;
        }

        // Hex string is in RRGGBBAA order
        a = Integer.valueOf( hexColor.substring( 6, 8 ), 16);
        r = Integer.valueOf( hexColor.substring( 0, 2 ), 16);
        g = Integer.valueOf( hexColor.substring( 2, 4 ), 16);
        b = Integer.valueOf( hexColor.substring( 4, 6 ), 16);

        return Color.argb(a, r, g, b);
    }
}
