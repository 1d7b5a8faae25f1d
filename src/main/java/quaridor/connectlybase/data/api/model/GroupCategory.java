/*
 * Builds the fixed list of group categories with ids 1 to 12. Each id is paired with its name from
 * BasicGroup.getCategoryName and its value from BasicGroup.getCategoryNameRes. A new list is made
 * on each call, so a caller may change its copy without affecting others. Category 2 is added
 * first, followed by 1 and then 3 through 12, and callers receive the list in that order.
 */
package quaridor.connectlybase.data.api.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GroupCategory {

    int id;
    String name;
    /**
     * Holds the result of BasicGroup.getCategoryNameRes for this category's id.
     */
    int drawable;

    public static List<GroupCategory> getCategories(Context context) {
        List<GroupCategory> categories = new ArrayList<>();
        // Each line passes one id to the constructor and to both BasicGroup lookups, so id, name
        // and drawable stay in step; adding a category means adding a line that uses a single id
        // three times.
        categories.add(new GroupCategory(2, BasicGroup.getCategoryName(context, 2), BasicGroup.getCategoryNameRes(2)));
        categories.add(new GroupCategory(1, BasicGroup.getCategoryName(context, 1), BasicGroup.getCategoryNameRes(1)));
        categories.add(new GroupCategory(3, BasicGroup.getCategoryName(context, 3), BasicGroup.getCategoryNameRes(3)));
        categories.add(new GroupCategory(4, BasicGroup.getCategoryName(context, 4), BasicGroup.getCategoryNameRes(4)));
        categories.add(new GroupCategory(5, BasicGroup.getCategoryName(context, 5), BasicGroup.getCategoryNameRes(5)));
        categories.add(new GroupCategory(6, BasicGroup.getCategoryName(context, 6), BasicGroup.getCategoryNameRes(6)));
        categories.add(new GroupCategory(7, BasicGroup.getCategoryName(context, 7), BasicGroup.getCategoryNameRes(7)));
        categories.add(new GroupCategory(8, BasicGroup.getCategoryName(context, 8), BasicGroup.getCategoryNameRes(8)));
        categories.add(new GroupCategory(9, BasicGroup.getCategoryName(context, 9), BasicGroup.getCategoryNameRes(9)));
        categories.add(new GroupCategory(10, BasicGroup.getCategoryName(context, 10), BasicGroup.getCategoryNameRes(10)));
        categories.add(new GroupCategory(11, BasicGroup.getCategoryName(context, 11), BasicGroup.getCategoryNameRes(11)));
        categories.add(new GroupCategory(12, BasicGroup.getCategoryName(context, 12), BasicGroup.getCategoryNameRes(12)));
        return categories;
    }

    public GroupCategory(int id, String name,int drawable) {
        this.id = id;
        this.name = name;
        this.drawable = drawable;
    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }
}
