/*
 * Robolectric tests for the shared bottom popups, the registration row that opens them, and the
 * custom toast. Each popup is reached through one RecyclerView id, so all of them must use a
 * layout that contains it. The first test checks that clearing a popup's data notifies its
 * adapter. The second opens each popup from a RegistrationInfoLayout, picks a row, reopens it and
 * checks the row count. The third counts how many toasts are shown.
 */
package com.daldelin.isabel.isabel.common;

import static com.daldelin.isabel.isabel.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.bean.CompetitionBean;
import com.daldelin.isabel.isabel.bean.CompetitionBranchBean;
import com.daldelin.isabel.isabel.bean.CompetitionTypeBean;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonWidgetsTest {

    /**
     * Looks the rows up by a single id, so it finds the list only if the popup's content view
     * contains R.id.popup_window_bottom_layout_rv.
     */
    private static RecyclerView list(PopupWindow popup) {
        return popup.getContentView().findViewById(R.id.popup_window_bottom_layout_rv);
    }

    @Test
    public void emptyDataClearsTheShownRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CompetitionPopupWindow zones = new CompetitionPopupWindow(activity);
        BranchPopupWindow branches = new BranchPopupWindow(activity);
        TypePopupWindow types = new TypePopupWindow(activity);
        StringPopupWindow names = new StringPopupWindow(activity);
        zones.setData(Collections.singletonList(new CompetitionBean.CompetitionListBean()));
        branches.setData(Collections.singletonList(new CompetitionBranchBean.CompetitionBrachListBean()));
        types.setData(Collections.singletonList(new CompetitionTypeBean.CompetitionTypeListBean()));
        names.setData(Collections.singletonList("男"));
        // A one-element array, because the anonymous observer can only capture an effectively
        // final local and must still be able to increment the count.
        int[] changes = new int[1];
        for (PopupWindow popup : new PopupWindow[]{zones, branches, types, names}) {
            assertEquals(1, list(popup).getAdapter().getItemCount());
            // The observers are registered after the first setData, so only the emptying calls
            // below are counted.
            list(popup).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    changes[0]++;
                }
            });
        }
        // Two popups get null and two get an empty list, so both forms of no data are covered.
        // Only onChanged is counted, so each popup must call notifyDataSetChanged: a
        // notifyItemRangeRemoved reaches a different observer method and would leave the total
        // below 4.
        zones.setData(null);
        branches.setData(Collections.emptyList());
        types.setData(null);
        names.setData(Collections.emptyList());
        // Each list is told, so its old row goes.
        assertEquals(4, changes[0]);
    }

    @Test
    public void theRowsPopupKeepsItsDataAfterAPick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RegistrationInfoLayout row = new RegistrationInfoLayout(activity);
        // Sets the row as the activity's content before any of its popups is opened.
        activity.setContentView(row);
        // The zone, branch and type popups in turn, each with one row.
        Runnable[] kinds = {() -> {
            row.setContentCompetition(activity, row);
            row.setCompetitionData(activity, Collections.singletonList(new CompetitionBean.CompetitionListBean()));
        }, () -> {
            row.setContentBranch(activity, row);
            row.setBranchData(activity, Collections.singletonList(new CompetitionBranchBean.CompetitionBrachListBean()));
        }, () -> {
            row.setContentType(activity, row);
            row.setTypeData(activity, Collections.singletonList(new CompetitionTypeBean.CompetitionTypeListBean()));
        }};
        // Index 0 is the zone popup, 1 the branch popup and 2 the type popup, matching the
        // assertion message below.
        for (int i = 0; i < kinds.length; i++) {
            kinds[i].run();
            row.performClick();
            // The popup shown most recently in the application, which is the one the click just
            // opened.
            RecyclerView rv = list(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            // The list is measured and laid out by hand at 500 by 500 so that it creates its row
            // views; without a layout pass getChildAt(0) would be null.
            rv.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 500, 500);
            tap(rv.getChildAt(0));
            // Opened again, the popup still lists what it was given.
            row.performClick();
            PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(again.isShowing());
            assertEquals("popup " + i, 1, list(again).getAdapter().getItemCount());
            // Closed so that the next iteration starts with no popup of this row showing.
            again.dismiss();
        }
    }

    @Test
    public void theCustomToastShowsOnEveryCall() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two calls must give two toasts, so getInstance has to show a toast on every call and not
        // only on the first one.
        CustomToast.getInstance(activity);
        CustomToast.getInstance(activity);
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
