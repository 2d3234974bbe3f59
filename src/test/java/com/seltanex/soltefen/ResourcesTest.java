package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.raldevio.shop.databinding.ActivityShopCartBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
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
}
