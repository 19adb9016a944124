/*
 * Loads an XML atlas at scale 0.5 and checks one region's size and texture coordinates, plus the
 * zero-width answer for an unknown region.
 */
package com.pribera.android.games.lib.elements;

import static org.junit.Assert.assertEquals;

import com.pribera.android.alienspresident4.lib.R;
import com.pribera.android.games.lib.misc.RendererGLSV.DrawCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpriteTextureManagerTest {

    @Test
    public void aRegionOfAnXmlAtlasHasItsScaledSizeAndTextureCoordinates() {
        SpriteTextureManager atlas = new SpriteTextureManager(RuntimeEnvironment.getApplication(), ElementsTest.process());
        atlas.addTextureXmlAtlas(R.drawable.avp3_menus_gl, R.raw.avp3_menus_gl, .5f);
        // menu_check: x 442, y 448, 70 x 70 on a 512 x 1024 page.
        DrawCall check = atlas.getTextureDetails("menu_check");
        // The width is scaled (70 * 0.5 = 35), while u and v come from unscaled pixels over the
        // page size: u1 = (442 + 70) / 512 = 1 and v1 = (448 + 70) / 1024.
        assertEquals(35, check.width);
        assertEquals(35, check.height);
        assertEquals(442 / 512f, check.u0, 1e-6);
        assertEquals(448 / 1024f, check.v0, 1e-6);
        assertEquals(1f, check.u1, 1e-6);
        assertEquals(518 / 1024f, check.v1, 1e-6);
        assertEquals(0, atlas.getTextureDetails("no_such_region").width);
    }
}
