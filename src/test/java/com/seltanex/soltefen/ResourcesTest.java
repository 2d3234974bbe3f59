package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.raldevio.shop.databinding.ActivityShopCartBinding;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.activity.BaseActivityV2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** src/main/res holds the layouts the code binds, with its views at the ids, and the numbers the code writes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    private LayoutInflater inflater() {
        Application context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.pig_base_theme);
        return LayoutInflater.from(context);
    }

    @Test
    public void aViewBindingLayoutBindsWhole() {
        // bind() throws when a view it requires is missing
        ActivityShopCartBinding binding = ActivityShopCartBinding.inflate(inflater());
        assertTrue(binding.shopCartRv.getId() == com.raldevio.shop.R.id.shop_cart_rv);
        assertEquals(0x7f0a0167, R.id.babybook_social_shareBtn); // @OnClick(2131362151) in NAlbumBigPhotoActivity
    }

    @Test
    public void aButterKnifeLayoutHoldsTheBoundViews() {
        View root = inflater().inflate(R.layout.activity_login_verify, null);
        // LoginVerifyActivity_ViewBinding's fields, of the types it casts to
        assertTrue(root.findViewById(R.id.etFake) instanceof EditText);
        for (int id : new int[] {R.id.edt_1, R.id.edt_2, R.id.edt_3, R.id.edt_4}) {
            assertTrue(root.findViewById(id) instanceof EditText);
        }
        assertTrue(root.findViewById(R.id.tv_resend) != null && root.findViewById(R.id.cardView4) != null);
    }

    @Test
    @Config(application = SolteFenApplication.class) // the app's views read its state
    public void everyScreenFindsItsButterKnifeViewsInItsLayout() throws Exception {
        AppHarness.startProcess();
        // each screen's *_ViewBinding bound to the layout its onCreateBase names, as on start: it throws
        // "Required view '...' not found" (or of the wrong type) where the layout lacks what the screen requires
        String base = BaseActivityV2.class.getName().replace('.', '/') + ".class";
        Path classes = Paths.get(URI.create(getClass().getClassLoader().getResource(base).toString().replace(base, "")));
        List<String> failed = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(classes)) {
            for (Path p : (Iterable<Path>) walk.filter(f -> f.toString().endsWith("_ViewBinding.class"))::iterator) {
                String binding = classes.relativize(p).toString().replace('/', '.').replace(".class", "");
                Class<?> screen = Class.forName(binding.substring(0, binding.length() - "_ViewBinding".length()));
                if (!BaseActivityV2.class.isAssignableFrom(screen) || Modifier.isAbstract(screen.getModifiers())) {
                    continue;
                }
                Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).get();
                activity.setTheme(R.style.pig_base_theme);
                View root = activity.getLayoutInflater().inflate(((BaseActivityV2) activity).onCreateBase(), null);
                try {
                    Class.forName(binding).getConstructor(screen, View.class).newInstance(activity, root);
                } catch (InvocationTargetException e) {
                    failed.add(screen.getSimpleName() + ": " + e.getCause().getMessage());
                }
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }
}
