/*
 * Opens TypeListDingHuoActivity with the types as a JSON array in extra "0" and the current type
 * id T1 in extra "1", then taps the second row. The test checks that no result is set until the
 * positive button of the warning dialog is pressed, and that the result then carries the picked
 * Bean_dingHuo_type under extra "0".
 */
package com.talvonia.tryshopping.xsdkoperation.bean.dinghuo.dinghuo_type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.ScreenKit;
import com.talvonia.tryshopping.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The order-type picker of a supply order: the current type is marked, a new one is returned once the cart warning is confirmed. */
@RunWith(RobolectricTestRunner.class)
public class TypeListDingHuoActivityTest {
    @Test
    public void picksAnotherOrderTypeOnlyAfterTheCartWarningIsConfirmed() {
        SignedIn.asGuide("tester");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TypeListDingHuoActivity.class)
                .putExtra("0", "[{\"orderTypeId\":\"T1\",\"orderTypeName\":\"常规订货\"},{\"orderTypeId\":\"T2\",\"orderTypeName\":\"加急订货\"}]")
                .putExtra("1", "T1");
        Activity screen = Robolectric.buildActivity(TypeListDingHuoActivity.class, intent).setup().get();
        // Row index 1 is T2; row 0 keeps its current-selection mark because its id matches extra
        // "1".
        ScreenKit.tapRow(screen, 1);
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_currentSelect).getVisibility());
        assertTrue(ScreenKit.texts(screen).toString(), ScreenKit.texts(screen).contains("加急订货"));
        // The tap alone only raises the warning, so no result intent exists yet.
        assertEquals(null, shadowOf(screen).getResultIntent());
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever work the click queued on the main looper before the result is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("T2", ((Bean_dingHuo_type) shadowOf(screen).getResultIntent().getSerializableExtra("0")).orderTypeId);
    }
}
