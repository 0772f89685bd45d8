/*
 * Exercises the interactive-template engine's parts directly under Robolectric, with no app or
 * driver. Expression nodes are built by hand and evaluated with a null context, the number helpers
 * are checked for type widening, and a TriggerDispatcher is built from a JSON rule list on a
 * TargetStyle that wraps a bare View. A keyframe builder's holders drive an ObjectAnimator set to
 * fixed play times. Touches are synthetic MotionEvents and the timer runs on Robolectric's main
 * looper, so no test waits on the real clock.
 */
package com.calderia.cocoi007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bytedance.sdk.commonsdk.biz.proguard.action.TriggerDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.arithmetic.AdditionOps;
import com.bytedance.sdk.commonsdk.biz.proguard.arithmetic.ComparisonOps;
import com.bytedance.sdk.commonsdk.biz.proguard.arithmetic.Modulo;
import com.bytedance.sdk.commonsdk.biz.proguard.arithmetic.NumberEquality;
import com.bytedance.sdk.commonsdk.biz.proguard.keyframe.FloatKeyframeBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.node.AddNode;
import com.bytedance.sdk.commonsdk.biz.proguard.node.AndNode;
import com.bytedance.sdk.commonsdk.biz.proguard.node.KeywordNode;
import com.bytedance.sdk.commonsdk.biz.proguard.node.NotEqualNode;
import com.bytedance.sdk.commonsdk.biz.proguard.node.OrNode;
import com.bytedance.sdk.commonsdk.biz.proguard.node.StringNode;
import com.bytedance.sdk.commonsdk.biz.proguard.node.TernaryNode;
import com.bytedance.sdk.commonsdk.biz.proguard.style.TargetStyle;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.TreeMap;

import static org.robolectric.Shadows.shadowOf;

/** The interactive-template engine: expressions, number rules, trigger rules and their actions, keyframes. */
@RunWith(RobolectricTestRunner.class)
public class TemplateEngineTest {

    @Test
    public void expressionsEvaluateAndPrint() {
        AddNode concat = new AddNode();
        concat.setLeft(new StringNode("gold:"));
        concat.setRight(new StringNode("12"));
        // Two string nodes concatenate as text; the symbol form quotes each string.
        assertEquals("gold:12", concat.evaluate(null));
        assertEquals("'gold:'+'12'", concat.toSymbolString());

        AddNode withNull = new AddNode();
        withNull.setLeft(new KeywordNode("null"));
        withNull.setRight(new StringNode("x"));
        // A null operand makes the sum null rather than the text "nullx".
        assertNull(withNull.evaluate(null));

        AndNode and = new AndNode();
        // "TRUE" is accepted as a keyword and printed as lower-case true, as the symbol string
        // below shows.
        and.setLeft(new KeywordNode("TRUE"));
        and.setRight(new KeywordNode("false"));
        OrNode or = new OrNode();
        or.setLeft(and);
        or.setRight(new KeywordNode("true"));
        assertEquals(Boolean.FALSE, and.evaluate(null));
        assertEquals(Boolean.TRUE, or.evaluate(null));
        // The symbol form prints with no parentheses: the AND node is the OR's left side.
        assertEquals("true&&false||true", or.toSymbolString());

        TernaryNode pick = new TernaryNode();
        pick.setCondition(or);
        pick.setTrueBranch(new StringNode("yes"));
        pick.setFalseBranch(new StringNode("no"));
        // The condition is the OR above, which is true, so the true branch is picked.
        assertEquals("yes", pick.evaluate(null));

        NotEqualNode differs = new NotEqualNode();
        differs.setLeft(new StringNode("a"));
        differs.setRight(new KeywordNode("null"));
        // A non-null string compared with the null keyword differs.
        assertEquals(Boolean.TRUE, differs.evaluate(null));
        try {
            // The keyword constructor rejects any word but true, false and null.
            new KeywordNode("maybe");
            fail("only true, false and null are keywords");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void numberRulesWidenAndRejectUnknownTypes() {
        // int plus long gives the Long 3; int plus double gives the Double 3.5.
        assertEquals(3L, AdditionOps.add(1, 2L));
        assertEquals(3.5, AdditionOps.add(1, 2.5));
        // The string "1.5" is compared as a number against 2.
        assertEquals(Boolean.TRUE, ComparisonOps.lessThan("1.5", 2));
        assertEquals(1, Modulo.remainder(7, 3));
        // Equality holds across int and double.
        assertTrue(NumberEquality.equalTo(2, 2.0));
        try {
            AdditionOps.add(new java.math.BigDecimal(1), 1);
            fail("BigDecimal is not a supported operand");
        } catch (UnsupportedOperationException e) {
            // The message starts with the unsupported operand's class name.
            assertTrue(e.getMessage().startsWith("java.math.BigDecimal"));
        }
    }

    private static TargetStyle styleOnNewView() {
        // A fresh View with an empty JSON style, so each test starts from default view properties.
        return new TargetStyle(new View(RuntimeEnvironment.getApplication()), new JSONObject());
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void tapRunsItsUpdateHandlersAndMovesAreNotTaps() throws Exception {
        TargetStyle host = styleOnNewView();
        // One rule: a tap runs an update handler setting alpha from the global parameter fade and
        // translateX to 12; fade is put only after the dispatcher is built.
        TriggerDispatcher dispatcher = TriggerDispatcher.create(host,
                "[{\"on\":\"global://tap\",\"handlers\":[\"global://update?alpha=${fade}&translateX=12\"]}]");
        host.getGlobalParams().put("fade", "0.4");
        // An empty rule list gives no dispatcher.
        assertNull(TriggerDispatcher.create(host, "[]"));

        // A 50 px move between DOWN and UP is not a tap, so the handler never runs and alpha stays
        // at 1.
        dispatcher.onTouch(touch(MotionEvent.ACTION_DOWN, 10, 10));
        dispatcher.onTouch(touch(MotionEvent.ACTION_MOVE, 60, 10));
        dispatcher.onTouch(touch(MotionEvent.ACTION_UP, 60, 10));
        assertEquals(1f, host.getAlpha(), 0f);

        // A shift of 2 px and 1 px still counts as a tap; onTouch returns true and translateX
        // becomes 12.
        assertTrue(dispatcher.onTouch(touch(MotionEvent.ACTION_DOWN, 10, 10)));
        assertTrue(dispatcher.onTouch(touch(MotionEvent.ACTION_UP, 12, 11)));
        assertEquals(12f, host.getTranslateX(), 0f);
    }

    @Test
    public void timerRepeatsAndEmitWakesCustomTriggers() {
        TargetStyle host = styleOnNewView();
        TriggerDispatcher dispatcher = TriggerDispatcher.create(host, "["
                + "{\"on\":\"global://timer?duration=100&loop=2\",\"handlers\":[\"global://emit?event=ring\"]},"
                + "{\"on\":\"custom://ring\",\"handlers\":[\"global://update?scaleX=2\"]}]");
        dispatcher.onProgress();
        dispatcher.onProgress();
        dispatcher.onTimer();
        // Advancing the main looper by the timer's 100 ms duration runs its posted callback, so
        // the emit and the update happen before the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(2f, host.getScaleX(), 0f);
    }

    @Test
    public void keyframesStartFromTheStyleAndEndOnTheLastValue() {
        TargetStyle host = styleOnNewView();
        TreeMap<Float, String> percents = new TreeMap<>();
        // Only the 50% keyframe is given; the builder adds a start at the style's current alpha of
        // 1.
        percents.put(50f, "0.2");
        List<PropertyValuesHolder> holders = new FloatKeyframeBuilder(RuntimeEnvironment.getApplication(),
                host, "alpha", percents).buildHolders();
        assertEquals("alpha", holders.get(0).getPropertyName());

        View view = host.getView();
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, holders.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setCurrentPlayTime(250);
        // Linear from 1 at 0 ms to 0.2 at 500 ms: at 250 ms, 1 + (0.2 - 1) * 0.5 = 0.6.
        assertEquals(0.6f, view.getAlpha(), 0.01f);
        animator.setCurrentPlayTime(1000);
        // After the 50% keyframe the value holds at the last one, 0.2.
        assertEquals(0.2f, view.getAlpha(), 0.01f);
    }
}
