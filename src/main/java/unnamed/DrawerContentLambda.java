/*
 * Captures the arguments of a Compose drawer layout and replays them from invoke, the Function3
 * entry point that receives a BoxWithConstraintsScope, a Composer and an Integer. Two constructors
 * fill the same fields in different parameter orders and fix variant: the DrawerState constructor
 * sets 1 and routes invoke to DrawerKt.u, while the BottomDrawerState constructor sets 0 and
 * routes it to DrawerKt.o.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.material.BottomDrawerState;
import androidx.compose.material.DrawerKt;
import androidx.compose.material.DrawerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class DrawerContentLambda implements Function3 {
    public final int variant;
    /**
     * Holds a DrawerState when variant is 1 and a BottomDrawerState when it is 0; invoke casts by
     * variant, so the constructor used decides which cast succeeds.
     */
    public final Object state;
    public final boolean gesturesEnabled;
    public final CoroutineScope coroutineScope;
    public final long scrimColor;
    public final Shape shape;
    public final long backgroundColor;
    public final long contentColor;
    public final float elevation;
    public final Function2 content;
    public final Function3 drawerContent;

    public DrawerContentLambda(DrawerState drawerState, boolean gesturesEnabled, CoroutineScope coroutineScope, long scrimColor, Shape shape, long backgroundColor, long contentColor, float elevation, Function2 content, Function3 drawerContent) {
        this.variant = 1;
        this.state = drawerState;
        this.gesturesEnabled = gesturesEnabled;
        this.coroutineScope = coroutineScope;
        this.scrimColor = scrimColor;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.content = content;
        this.drawerContent = drawerContent;
    }

    /**
     * The three arguments are cast without checks to BoxWithConstraintsScope, Composer and
     * Integer, so other types give ClassCastException; any variant other than 0 takes the
     * DrawerKt.u path.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                // Arguments follow DrawerKt.o's own order, which differs from the DrawerKt.u call:
                // gesturesEnabled first, then the state, and content before scrimColor.
                return DrawerKt.o(this.gesturesEnabled, (BottomDrawerState) this.state, this.content, this.scrimColor, this.coroutineScope, this.shape, this.backgroundColor, this.contentColor, this.elevation, this.drawerContent, (BoxWithConstraintsScope) obj, (Composer) obj2, (Integer) obj3);
            default:
                return DrawerKt.u((DrawerState) this.state, this.gesturesEnabled, this.coroutineScope, this.scrimColor, this.shape, this.backgroundColor, this.contentColor, this.elevation, this.content, this.drawerContent, (BoxWithConstraintsScope) obj, (Composer) obj2, (Integer) obj3);
        }
    }

    /**
     * Parameter order mirrors the DrawerKt.o call in invoke rather than the other constructor.
     */
    public DrawerContentLambda(boolean gesturesEnabled, BottomDrawerState bottomDrawerState, Function2 content, long scrimColor, CoroutineScope coroutineScope, Shape shape, long backgroundColor, long contentColor, float elevation, Function3 drawerContent) {
        this.variant = 0;
        this.gesturesEnabled = gesturesEnabled;
        this.state = bottomDrawerState;
        this.content = content;
        this.scrimColor = scrimColor;
        this.coroutineScope = coroutineScope;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.drawerContent = drawerContent;
    }
}
