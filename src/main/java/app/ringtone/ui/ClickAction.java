/*
 * Dispatches a click to one of three behaviours picked by the type stored at construction: a tone
 * row in a ToneAdapter, a row in a RingtoneListAdapter, or a dot of a DotsIndicator. onClick casts
 * target to the class that matches type, so the two must agree or the cast throws
 * ClassCastException. Tone rows either pass the position to the adapter's callback or open the
 * system ringtone picker. List rows mark one item selected and then run SelectToneAction through
 * an interstitial ad. Dots move the pager to the clicked page.
 */
package app.ringtone.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.util.Log;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.Iterator;
import java.util.List;

import actions.SelectToneAction;
import app.ads.AdManager;
import pagers.ViewPager2Pager;
import tones.RingtoneItem;
import app.prefs.AppUtils;

public final class ClickAction implements View.OnClickListener {

    // 0: tone adapter row, 1: ringtone list row, otherwise: dots indicator dot
    public final int type;
    /**
     * Cast in onClick to ToneAdapter, RingtoneListAdapter or DotsIndicator, depending on type.
     */
    public final Object target;
    /**
     * Row or dot index captured when the listener is created; onClick uses it as captured and does
     * not read it again from the view.
     */
    public final int position;

    public ClickAction(int position, int type, Object target) {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    /**
     * Shortcut for a tone adapter row, type 0; ToneAdapter creates one of these for each row it
     * binds.
     */
    public ClickAction(int position, ToneAdapter target) {
        this.type = 0;
        this.position = position;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int clickType = this.type;
        final int pos = this.position;
        Object owner = this.target;
        switch (clickType) {
            case 0:
                ToneAdapter toneAdapter = (ToneAdapter) owner;
                // Row 0 is the system-ringtone entry. Other rows go to the caller's callback, and
                // the full refresh that follows redraws every row's selection mark.
                if (pos != 0) {
                    toneAdapter.callback.invoke(pos);
                    toneAdapter.notifyDataSetChanged();
                    break;
                } else {
                    Activity activity = toneAdapter.activity;
                    // Sets the "system" preference before leaving for the picker; the picker's
                    // result returns to this activity with request code 1.
                    AppUtils.putBoolean(activity, "system", true);
                    Intent intent = new Intent("android.intent.action.RINGTONE_PICKER");
                    // The picker lists ringtone sounds, and its default entry is the
                    // default ringtone set below.
                    intent.putExtra("android.intent.extra.ringtone.TYPE", RingtoneManager.TYPE_RINGTONE);
                    intent.putExtra("android.intent.extra.ringtone.SHOW_DEFAULT", true);
                    // Turns off AdManager's resumeAdEnabled flag before the external picker
                    // activity starts.
                    AdManager.getInstance().resumeAdEnabled = false;
                    intent.putExtra("android.intent.extra.ringtone.DEFAULT_URI", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
                    activity.startActivityForResult(intent, 1);
                    break;
                }
            case 1:
                RingtoneListAdapter ringtoneListAdapter = (RingtoneListAdapter) owner;
                List list = ringtoneListAdapter.items;
                // Clears every item's selected flag first, so after the next step exactly one item
                // is selected. A pos outside the list throws IndexOutOfBoundsException at
                // list.get.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((RingtoneItem) it.next()).selected = false;
                }
                ((RingtoneItem) list.get(pos)).selected = true;
                Log.d(ringtoneListAdapter.tag, "position" + pos + " : " + ((RingtoneItem) list.get(pos)).selected);
                // Copies mode into selectedMode for the values 0 to 3; any other mode leaves
                // selectedMode unchanged.
                int mode = ringtoneListAdapter.mode;
                if (mode != 0) {
                    if (mode != 1) {
                        if (mode != 2) {
                            if (mode == 3) {
                                ringtoneListAdapter.selectedMode = 3;
                            }
                        } else {
                            ringtoneListAdapter.selectedMode = 2;
                        }
                    } else {
                        ringtoneListAdapter.selectedMode = 1;
                    }
                } else {
                    ringtoneListAdapter.selectedMode = 0;
                }
                ringtoneListAdapter.notifyDataSetChanged();
                AdManager adManager = AdManager.getInstance();
                // The tone selection is not applied here; it is wrapped in SelectToneAction and
                // handed to showInterstitial.
                SelectToneAction selectToneAction = new SelectToneAction(pos, ringtoneListAdapter);
                adManager.showInterstitial(ringtoneListAdapter.activity, selectToneAction);
                break;
            default:
                DotsIndicator dotsIndicator = (DotsIndicator) owner;
                // Ignores the click unless the dots are clickable and pos is below the pager's
                // page count. With no pager the count is taken as 0, so nothing happens.
                if (dotsIndicator.getDotsClickable()) {
                    BaseDotsIndicator.Pager pager = dotsIndicator.getPager();
                    if (pos < (pager != null ? ((ViewPager2Pager) pager).getCount() : 0)) {
                        ViewPager2 viewPager2 = ((ViewPager2Pager) dotsIndicator.getPager()).viewPager;
                        // Throws before setCurrentItem while a fake drag is in progress, so the
                        // page is never moved in the middle of a drag.
                        if (viewPager2.isFakeDragging()) {
                            throw new IllegalStateException("Cannot change current item when ViewPager2 is fake dragging");
                        }
                        viewPager2.setCurrentItem(pos);
                        break;
                    }
                }
                break;
        }
    }
}
