package com.pribera.android.alienspresident4.lib;

import android.content.Context;

import com.pribera.android.games.lib.abstracts.ViewAbstract;
import com.pribera.android.games.lib.abstracts.ViewSurfaceParams;

public class MainView extends ViewAbstract {
   static final float MIN_VERSION = 2.0F;

   public static final int DELTA_UPDATE = 33;

   public static final int DELTA_DRAW = 33;

   /**
    * Sets up the surface with the update and draw deltas and creates the
    * game process.
    */
   public MainView(Context context) {
      super(new ViewSurfaceParams(context, DELTA_UPDATE, DELTA_DRAW, 1, -1, -1, true));
      
      // _mainProcess comes from ViewAbstract. It is set after super() because the game process is
      // given this view.
      _mainProcess = new AliensPresident(this);
   }
}
