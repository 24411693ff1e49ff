/*
 * Inflates every XML file under src/main/res/layout, then checks each generated *_ViewBinding
 * source under src/main/java against its screen. For each binding it loads the binding class and
 * the class named the same without the suffix. It builds that screen through Robolectric if it is
 * an Activity, or through its public no-argument constructor otherwise. It then inflates the
 * layout id the screen's getLayoutId returns, constructs the binding on that root and unbinds it.
 * Both paths are relative, so the test must run from the module directory.
 */
package com.sollevia.app.longdatv.framework;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sollevia.app.longdatv.R;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import butterknife.Unbinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout inflates, and every screen's _ViewBinding finds its views, of their types, in its layout. */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * AppTheme is applied so that layouts whose attributes refer to theme values can resolve them
     * while inflating.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void everyLayoutInflatesAndEveryScreenBindsItsLayout() throws Exception {
        String[] layouts = new File("src/main/res/layout").list();
        for (String file : layouts) {
            // A layout's resource name is its file name without .xml, e.g. activity_home.xml gives
            // activity_home, and inflate rejects the 0 that getIdentifier returns for an unknown
            // name.
            inflate(context.getResources().getIdentifier(file.replace(".xml", ""), "layout", context.getPackageName()));
        }
        Path sources = new File("src/main/java").toPath();
        List<Path> bindings;
        try (Stream<Path> walk = Files.walk(sources)) {
            bindings = walk.filter(p -> p.toString().endsWith("_ViewBinding.java")).collect(Collectors.toList());
        }
        // Without this, a walk that found few or no binding sources would let the loop pass having
        // checked almost nothing.
        assertTrue(bindings.size() > 60);
        for (Path path : bindings) {
            // Turns com/x/AActivity_ViewBinding.java into com.x.AActivity_ViewBinding, and the
            // next lines load it and com.x.AActivity.
            String name = sources.relativize(path).toString().replace(".java", "").replace(File.separatorChar, '.');
            Class<?> binding = Class.forName(name);
            Class<?> target = Class.forName(name.replace("_ViewBinding", ""));
            // get() without create() gives an Activity whose onCreate has not run, so only
            // getLayoutId and the binding are exercised.
            Object screen = Activity.class.isAssignableFrom(target)
                    ? Robolectric.buildActivity(target.asSubclass(Activity.class)).get()
                    : target.getConstructor().newInstance();
            Method getLayoutId = null;
            // getLayoutId may be inherited and non-public, so each class up the hierarchy is
            // searched in turn. Reaching past Object without a match leaves type null, and the
            // test fails with a NullPointerException.
            for (Class<?> type = target; getLayoutId == null; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    if (method.getName().equals("getLayoutId")) getLayoutId = method;
                }
            }
            getLayoutId.setAccessible(true);
            View root = inflate((Integer) getLayoutId.invoke(screen));
            ((Unbinder) binding.getConstructor(target, View.class).newInstance(screen, root)).unbind();
        }
    }

    private View inflate(int layout) {
        // A zero id means getIdentifier found no layout of that name.
        assertTrue(layout != 0);
        // Passing a FrameLayout parent with attachToRoot false gives the root layout params
        // without adding it to any view.
        return LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
    }
}
