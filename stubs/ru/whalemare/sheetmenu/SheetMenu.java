/*
 * Stand-in for the SheetMenu library, which no registry here serves: just the members the app
 * calls. show() lists the items of a menu resource under a title in a dialog; a tap hands the
 * tapped MenuItem to the click listener and closes the dialog.
 */
package ru.whalemare.sheetmenu;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;

public class SheetMenu {
    private final Activity activity;
    private String title;
    private int menu;
    private MenuItem.OnMenuItemClickListener click;

    private SheetMenu(Activity activity) {
        this.activity = activity;
    }

    public static SheetMenu with(Activity activity) {
        return new SheetMenu(activity);
    }

    public SheetMenu setTitle(String title) {
        this.title = title;
        return this;
    }

    public SheetMenu setMenu(int menu) {
        this.menu = menu;
        return this;
    }

    public SheetMenu setClick(MenuItem.OnMenuItemClickListener click) {
        this.click = click;
        return this;
    }

    public void show() {
        final Menu items = new MenuBuilder(activity);
        activity.getMenuInflater().inflate(menu, items);
        CharSequence[] titles = new CharSequence[items.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = items.getItem(i).getTitle();
        }
        // This stub lists only item titles in an AlertDialog, unlike SheetMenu, which shows a
        // bottom sheet.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        click.onMenuItemClick(items.getItem(which));
                    }
                })
                .show();
    }
}
