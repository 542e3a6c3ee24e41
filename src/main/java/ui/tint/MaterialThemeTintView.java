/*
 * Extends the w_2 view so it can take a four-state color list built from three theme colors, one
 * for each combination of enabled and checked. The list is built on first use and cached in
 * tintList, and setUseMaterialThemeColors hands it, or null, to c_2.c. On attach the theme colors
 * are applied again only if the flag is set and c_2.a returns null.
 */
package ui.tint;

import A0.c_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import n.w_2;

public final class MaterialThemeTintView extends w_2 {
   // Enabled+checked, enabled+unchecked, disabled+checked, disabled+unchecked
   public static final int[][] STATE_LIST = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
   public ColorStateList tintList;
   public boolean useMaterialThemeColors;

   /**
    * Built once and cached: tintList is never cleared, so colors resolved from the first theme
    * stay in use afterwards.
    */
   private final ColorStateList getMaterialThemeColorsTintList() {
      if (this.tintList == null) {
         int[] colors = new int[4];
         int checkedColor = kotlin.reflect.jvm.internal.impl.load.java.w_2.f(this, 2130969115);
         int uncheckedColor = kotlin.reflect.jvm.internal.impl.load.java.w_2.f(this, 2130969134);
         int surfaceColor = kotlin.reflect.jvm.internal.impl.load.java.w_2.f(this, 2130969157);
         // The 1.0, 0.54 and 0.38 factors pair with the STATE_LIST rows in order: checked enabled
         // at full strength, unchecked enabled at 0.54, and both disabled states at 0.38 with the
         // unchecked color.
         colors[0] = kotlin.reflect.jvm.internal.impl.load.java.w_2.k(surfaceColor, 1.0F, checkedColor);
         colors[1] = kotlin.reflect.jvm.internal.impl.load.java.w_2.k(surfaceColor, 0.54F, uncheckedColor);
         colors[2] = kotlin.reflect.jvm.internal.impl.load.java.w_2.k(surfaceColor, 0.38F, uncheckedColor);
         colors[3] = kotlin.reflect.jvm.internal.impl.load.java.w_2.k(surfaceColor, 0.38F, uncheckedColor);
         this.tintList = new ColorStateList(STATE_LIST, colors);
      }

      return this.tintList;
   }

   public MaterialThemeTintView(Context ctx, AttributeSet attrs) {
      super(ctx, attrs);
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Apply the theme colors only when no button tint has been set
      if (this.useMaterialThemeColors) {
         if (c_2.a(this) == null) {
            this.setUseMaterialThemeColors(true);
         }
      }

   }

   /**
    * Passing false hands null to c_2.c, which removes the theme colors instead of applying them.
    */
   public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
      this.useMaterialThemeColors = useMaterialThemeColors;
      if (useMaterialThemeColors) {
         c_2.c(this, this.getMaterialThemeColorsTintList());
      } else {
         c_2.c(this, (ColorStateList)null);
      }

   }
}
