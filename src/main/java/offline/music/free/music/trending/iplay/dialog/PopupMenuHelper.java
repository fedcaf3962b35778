/*
 * Builds support-library popup menus and turns on their item icons through reflection.
 */
package offline.music.free.music.trending.iplay.dialog;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;

import java.lang.reflect.Method;

public class PopupMenuHelper {

    public static PopupMenu createPopupMenu(Context context, View anchor) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        Menu menu = popupMenu.getMenu();
        setMenuIconsVisible(menu, true);
        return popupMenu;
    }

    public static void setMenuIconsVisible(Menu menu, boolean visible) {
        try {
            // setOptionalIconsVisible is not public on MenuBuilder, so it is looked up by name and
            // made accessible. Any failure, such as a missing class or method, is printed and the
            // menu keeps its current icon setting.
            Class<?> menuBuilderCls = Class.forName("android.support.v7.view.menu.MenuBuilder");
            Method setOptionalIconsVisibleMtd = menuBuilderCls.getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            setOptionalIconsVisibleMtd.setAccessible(true);
            setOptionalIconsVisibleMtd.invoke(menu, visible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
