/*
 * Turns plain colors and drawables into Android state-driven visuals through three fluent
 * builders: ColorSelector yields a ColorStateList, ShapeSelector a StateListDrawable of
 * GradientDrawables, and GeneralSelector a StateListDrawable of caller-supplied drawables. Each
 * builder keeps one value per state (not enabled, pressed, selected, focused) plus a default, and
 * a flag per state telling whether it was set explicitly. Setters return the builder, may come in
 * any order, and build() reads the current values into the same fixed priority order, so it can be
 * called again after more setters.
 */
package com.briletia.aui.lib.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public class ShapeSelectorFactory {
    
    /**
     * Each call returns a new, independent builder; the builders' constructors are private, so
     * code outside ShapeSelectorFactory must go through these methods.
     */
    public static GeneralSelector newGeneralSelector(){
        return new GeneralSelector();
    }
    
    public static ShapeSelector newShapeSelector(){
        return new ShapeSelector();
    }
    
    public static ColorSelector newColorSelector(){
        return new ColorSelector();
    }
    
    /**
     * Builds a five-entry ColorStateList in which every state without its own color resolves to
     * the default color.
     */
    public final static class ColorSelector{
        
        private int defaultColor;
        private int disabledColor;
        private int pressedColor;
        private int selectedColor;
        private int focusedColor;
        private boolean disabledSet;
        private boolean pressedSet;
        private boolean selectedSet;
        private boolean focusedSet;
    
        /**
         * Every state starts unset and the default is BLACK, so build() on a fresh builder gives
         * BLACK in every state.
         */
        private ColorSelector(){
            disabledSet = false;
            pressedSet = false;
            selectedSet = false;
            focusedSet = false;
            defaultColor = Color.BLACK;
            disabledColor = Color.GRAY;
            pressedColor = Color.BLACK;
            selectedColor = Color.BLACK;
            focusedColor = Color.BLACK;
        }
        
        public ColorStateList build(){
            // Each unset state takes defaultColor at build time, so the result does not depend on
            // whether setDefaultColor ran before or after the state setters; for example,
            // setDefaultColor(BLACK) plus setPressedColor(RED) gives {BLACK, RED, BLACK, BLACK,
            // BLACK}. This array and the states array are paired by index and must keep the same
            // length and order.
            int[] colors = new int[] {disabledSet ? disabledColor : defaultColor,
                    pressedSet ? pressedColor : defaultColor,
                    selectedSet ? selectedColor : defaultColor,
                    focusedSet ? focusedColor : defaultColor,
                    defaultColor};
            // ColorStateList returns the color of the first spec that matches, so the order is the
            // priority: a view that is disabled and pressed gets the disabled color. The minus
            // sign makes the first spec match only when the view is not enabled, and the empty
            // spec matches everything, so it must stay last.
            int[][] states = new int[][] {
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_selected},
                    new int[]{android.R.attr.state_focused},
                    new int[]{}
            };
            return new ColorStateList(states, colors);
        }
        
        /**
         * Also copies the color into every state not yet set explicitly, keeping those fields
         * equal to the fallback; a state set through its own setter keeps its color.
         */
        public ColorSelector setDefaultColor(@ColorInt int color){
            defaultColor = color;
            if(!disabledSet)
                disabledColor = color;
            if(!pressedSet)
                pressedColor = color;
            if(!selectedSet)
                selectedColor = color;
            if(!focusedSet)
                focusedColor = color;
            return this;
        }
        
        /**
         * Once the flag is set, build() uses this color instead of the default whatever the call
         * order, and only a new builder clears it again.
         */
        public ColorSelector setDisabledColor(@ColorInt int color){
            disabledColor = color;
            disabledSet = true;
            return this;
        }
    
        public ColorSelector setFocusedColor(@ColorInt int color){
            focusedColor = color;
            focusedSet = true;
            return this;
        }
    
        public ColorSelector setPressedColor(@ColorInt int color){
            pressedColor = color;
            pressedSet = true;
            return this;
        }
        
        public ColorSelector setSelectedColor(@ColorInt int color){
            selectedColor = color;
            selectedSet = true;
            return this;
        }
        
    }
    
    /**
     * Builds a StateListDrawable whose entries are GradientDrawables sharing one shape, corner
     * radius and stroke width, and differing only in fill and stroke color per state.
     */
    public final static class ShapeSelector{
        
        private int shape;
        private int defaultColor;
        private int enabledColor;
        private int pressedColor;
        private int selectedColor;
        private int focusedColor;
        private int strokeWidth;
        private int defaultStrokeColor;
        private int enabledStrokeColor;
        private int pressedStrokeColor;
        private int selectedStrokeColor;
        private int focusedStrokeColor;
        private int cornerRadius;
        private boolean enabledColorSet;
        private boolean pressedColorSet;
        private boolean selectedColorSet;
        private boolean focusedColorSet;
        private boolean enabledStrokeSet;
        private boolean pressedStrokeSet;
        private boolean selectedStrokeSet;
        private boolean focusedStrokeSet;
    
        /**
         * Shape 0 is GradientDrawable.RECTANGLE, the fill is transparent and the stroke width and
         * colors are 0, so a fresh builder gives a single transparent rectangle.
         */
        private ShapeSelector(){
            enabledColorSet = false;
            pressedColorSet = false;
            selectedColorSet = false;
            focusedColorSet = false;
            enabledStrokeSet = false;
            pressedStrokeSet = false;
            selectedStrokeSet = false;
            focusedStrokeSet = false;
            shape = 0;
            defaultColor = enabledColor = pressedColor = selectedColor = focusedColor = Color.TRANSPARENT;
            strokeWidth = 0;
            defaultStrokeColor = enabledStrokeColor = pressedStrokeColor = selectedStrokeColor = focusedStrokeColor = 0;
            cornerRadius = 0;
        }
        
        /**
         * A new drawable per call means no two entries share an instance, and building twice gives
         * independent results.
         */
        private GradientDrawable createDrawable(int shape, int radius, int color,
                                                int strokeWidth, int strokeColor){
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape);
            drawable.setStroke(strokeWidth, strokeColor);
            drawable.setCornerRadius(radius);
            drawable.setColor(color);
            return drawable;
        }
        
        /**
         * Only states whose fill or stroke color was set explicitly get their own entry; the rest
         * fall through to the default entry. StateListDrawable uses the first entry whose spec
         * matches, so the order of these blocks sets the priority.
         */
        public StateListDrawable build(){
            StateListDrawable stateListDrawable = new StateListDrawable();
            
            // The enabled fields feed the -state_enabled spec, which matches only while the view
            // is not enabled. If only the stroke color was set, the fill comes from enabledColor,
            // which setDefaultColor keeps equal to the default fill.
            if(enabledColorSet || enabledStrokeSet){
                GradientDrawable drawable = createDrawable(shape, cornerRadius, enabledColor,
                        strokeWidth, enabledStrokeColor);
                stateListDrawable.addState(new int[] {-android.R.attr.state_enabled}, drawable);
            }
            if(pressedColorSet || pressedStrokeSet){
                GradientDrawable drawable = createDrawable(shape, cornerRadius, pressedColor,
                        strokeWidth, pressedStrokeColor);
                stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, drawable);
            }
            if(selectedColorSet || selectedStrokeSet){
                GradientDrawable drawable = createDrawable(shape, cornerRadius, selectedColor,
                        strokeWidth, selectedStrokeColor);
                stateListDrawable.addState(new int[] {android.R.attr.state_selected}, drawable);
            }
            if(focusedColorSet || focusedStrokeSet){
                GradientDrawable drawable = createDrawable(shape, cornerRadius, focusedColor,
                        strokeWidth, focusedStrokeColor);
                stateListDrawable.addState(new int[] {android.R.attr.state_focused}, drawable);
            }
            
            // The empty spec matches every state, so this entry must be added last or the entries
            // after it could never be reached.
            GradientDrawable drawable = createDrawable(shape, cornerRadius, defaultColor,
                    strokeWidth, defaultStrokeColor);
            stateListDrawable.addState(new int[] {}, drawable);
            
            return stateListDrawable;
        }
        
        public ShapeSelector setCornerRadius(@Dimension int radius){
            cornerRadius = radius;
            return this;
        }
        
        /**
         * Changes only the fills not set explicitly, so setPressedColor(RED) followed by
         * setDefaultColor(WHITE) still leaves pressed RED and every other state WHITE.
         */
        public ShapeSelector setDefaultColor(@ColorInt int color){
            defaultColor = color;
            if(!enabledColorSet)
                enabledColor = color;
            if(!pressedColorSet)
                pressedColor = color;
            if(!selectedColorSet)
                selectedColor = color;
            if(!focusedColorSet)
                focusedColor = color;
            return this;
        }
        
        /**
         * Same fallback rule as setDefaultColor, but stroke colors are tracked apart from fills:
         * setting a state's fill does not stop the default stroke color from reaching it.
         */
        public ShapeSelector setDefaultStrokeColor(@ColorInt int color){
            defaultStrokeColor = color;
            if(!enabledStrokeSet)
                enabledStrokeColor = color;
            if(!pressedStrokeSet)
                pressedStrokeColor = color;
            if(!selectedStrokeSet)
                selectedStrokeColor = color;
            if(!focusedStrokeSet)
                focusedStrokeColor = color;
            return this;
        }
    
        public ShapeSelector setEnabledColor(@ColorInt int color){
            enabledColor = color;
            enabledColorSet = true;
            return this;
        }
    
        public ShapeSelector setEnabledStrokeColor(@ColorInt int color){
            enabledStrokeColor = color;
            enabledStrokeSet = true;
            return this;
        }
    
        public ShapeSelector setFocusedColor(@ColorInt int color){
            focusedColor = color;
            focusedColorSet = true;
            return this;
        }
    
        public ShapeSelector setFocusedStrokeColor(@ColorInt int color){
            focusedStrokeColor = color;
            focusedStrokeSet = true;
            return this;
        }
    
        public ShapeSelector setPressedColor(@ColorInt int color){
            pressedColor = color;
            pressedColorSet = true;
            return this;
        }
    
        public ShapeSelector setPressedStrokeColor(@ColorInt int color){
            pressedStrokeColor = color;
            pressedStrokeSet = true;
            return this;
        }
    
        public ShapeSelector setSelectedColor(@ColorInt int color){
            selectedColor = color;
            selectedColorSet = true;
            return this;
        }
    
        public ShapeSelector setSelectedStrokeColor(@ColorInt int color){
            selectedStrokeColor = color;
            selectedStrokeSet = true;
            return this;
        }
        
        /**
         * The value goes straight to GradientDrawable.setShape, so it should be one of that
         * class's shape constants such as RECTANGLE or OVAL.
         */
        public ShapeSelector setShape(@Shape int shape){
            this.shape = shape;
            return this;
        }
        
        public ShapeSelector setStrokeWidth(@Dimension int strokeWidth){
            this.strokeWidth = strokeWidth;
            return this;
        }
        
        /**
         * Marks an int passed on to GradientDrawable.setShape.
         */
        public @interface Shape {
        }
    
    }
    
    /**
     * Builds a StateListDrawable that maps each state to a drawable the caller supplies, directly
     * or loaded from a resource id.
     */
    public final static class GeneralSelector{
    
        private Drawable defaultDrawable;
        private Drawable disabledDrawable;
        private Drawable pressedDrawable;
        private Drawable selectedDrawable;
        private Drawable focusedDrawable;
        private boolean disabledSet;
        private boolean pressedSet;
        private boolean selectedSet;
        private boolean focusedSet;
        
        /**
         * The fallback is a transparent ColorDrawable, so a fresh builder gives a list that draws
         * nothing in any state.
         */
        private GeneralSelector(){
            disabledSet = false;
            pressedSet = false;
            selectedSet = false;
            focusedSet = false;
            defaultDrawable = new ColorDrawable(Color.TRANSPARENT);;
        }
        
        /**
         * Adds entries only for states set explicitly, in the same priority order as the other
         * builders, default last. The stored Drawable objects go in as they are, so two build()
         * calls give two lists holding the same drawable instances.
         */
        public StateListDrawable build(){
            StateListDrawable stateListDrawable = new StateListDrawable();
            
            if(disabledSet)
                stateListDrawable.addState(new int[] {-android.R.attr.state_enabled}, disabledDrawable);
            if(pressedSet)
                stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, pressedDrawable);
            if(selectedSet)
                stateListDrawable.addState(new int[] {android.R.attr.state_selected}, selectedDrawable);
            if(focusedSet)
                stateListDrawable.addState(new int[] {android.R.attr.state_focused}, focusedDrawable);
    
            stateListDrawable.addState(new int[] {}, defaultDrawable);
            
            return stateListDrawable;
        }
    
        public GeneralSelector setDefaultFromRes(Context context, @DrawableRes int id){
            return setDefault(ContextCompat.getDrawable(context, id));
        }
        
        /**
         * The copies into unset states are ignored by build(), which adds no entry for them; they
         * only keep the fields aligned with the default.
         */
        public GeneralSelector setDefault(Drawable drawable){
            defaultDrawable = drawable;
            if(!disabledSet)
                disabledDrawable = drawable;
            if(!pressedSet)
                pressedDrawable = drawable;
            if(!selectedSet)
                selectedDrawable = drawable;
            if(!focusedSet)
                focusedDrawable = drawable;
            return this;
        }
    
        public GeneralSelector setDisabledFromRes(Context context, @DrawableRes int id){
            return setDisabled(ContextCompat.getDrawable(context, id));
        }
        
        /**
         * This drawable gets the -state_enabled entry, shown only while the view is not enabled.
         */
        public GeneralSelector setDisabled(Drawable drawable){
            disabledDrawable = drawable;
            disabledSet = true;
            return this;
        }
    
        public GeneralSelector setFocusedFromRes(Context context, @DrawableRes int id){
            return setFocused(ContextCompat.getDrawable(context, id));
        }
    
        public GeneralSelector setFocused(Drawable drawable){
            focusedDrawable = drawable;
            focusedSet = true;
            return this;
        }
    
        public GeneralSelector setPressedFromRes(Context context, @DrawableRes int id){
            return setPressed(ContextCompat.getDrawable(context, id));
        }
        
        public GeneralSelector setPressed(Drawable drawable){
            pressedDrawable = drawable;
            pressedSet = true;
            return this;
        }
    
        public GeneralSelector setSelectedFromRes(Context context, @DrawableRes int id){
            return setSelected(ContextCompat.getDrawable(context, id));
        }
    
        public GeneralSelector setSelected(Drawable drawable){
            selectedDrawable = drawable;
            selectedSet = true;
            return this;
        }
    
    }
    
}
