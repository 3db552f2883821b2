package com.rennevan.shelf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennevan.R;
import com.rennevan.module.book.db.entity.CollBookBean;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.services.DataProcessService;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.shelf.ShelfFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** What the shelf tests share: the main screen as the start flow opens it, and the shelf's rows. */
final class Shelf {
    private Shelf() {
    }

    /** MainActivity as WelcomeActivity opens it (no extras: the find tab). */
    static MainActivity openMain() {
        return mainController().get();
    }

    /** The same, with its controller (to pause and resume it as another screen comes and goes). */
    static ActivityController<MainActivity> mainController() {
        // The start screen starts the data service (reading positions, book updates) first.
        Robolectric.buildService(DataProcessService.class,
                new Intent(RuntimeEnvironment.getApplication(), DataProcessService.class)).create().startCommand(0, 1);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps the shelf tab and returns its fragment. */
    static ShelfFragment openShelfTab(MainActivity main) {
        main.findViewById(R.id.id_ly_shelf).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShelfFragment) {
                return (ShelfFragment) f;
            }
        }
        throw new AssertionError("no shelf fragment");
    }

    /** The visible shelf list (list or grid). */
    static RecyclerView list(ShelfFragment shelf) {
        View srl = shelf.getView().findViewById(R.id.id_srl);
        return shelf.getView().findViewById(srl.getVisibility() == View.VISIBLE ? R.id.id_rv : R.id.id_rv_h);
    }

    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    /** The row of the shelf at this position, laid out. */
    static View row(ShelfFragment shelf, int position) {
        RecyclerView rv = list(shelf);
        layout(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** The titles the shelf shows, top to bottom (the "add" tile is left out). */
    static List<String> titles(ShelfFragment shelf) {
        RecyclerView rv = list(shelf);
        layout(rv);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (row.findViewById(R.id.id_rl_content).getVisibility() == View.VISIBLE) {
                titles.add(((android.widget.TextView) row.findViewById(R.id.id_tv_name)).getText().toString());
            }
        }
        return titles;
    }

    /** A network book on the shelf, as the server lists it, with an update time and a last-read date. */
    static CollBookBean book(String id, String title, String updateTime, String lastReadDate) {
        CollBookBean b = new CollBookBean();
        b.set_id(id);
        b.setTitle(title);
        b.setAuthor("作者");
        b.setCover("/img/cover/" + id + ".png");
        b.setSiteId("1");
        b.setUpdateTime(updateTime);
        b.setLastReadDate(lastReadDate);
        b.setLastChapter("第三章");
        b.setChaptersCount(3);
        CollBookHelper.getsInstance().addBookToShelf(b, false);
        return b;
    }
}
