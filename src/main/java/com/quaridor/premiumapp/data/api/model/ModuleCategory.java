/*
 * Model of one category of app modules, holding its id, its name and a list of ModuleItem entries.
 * ModuleItem keeps its module type as a string. getModuleIdValue turns that string into an int,
 * and isValidModule checks the int against the ID_MODULE_ constants. Items also carry a parent id,
 * an icon, a custom flag and an untyped data payload.
 */
package com.quaridor.premiumapp.data.api.model;

import android.text.TextUtils;

import java.util.List;

public class ModuleCategory {

    public static final String ID_UNCATEGORIZED = "uncategorized";

    String categoryId;
    String categoryName;
    /**
     * May be null when no modules were set, because the getter returns the field as it is.
     */
    List<ModuleItem> modules;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<ModuleItem> getModules() {
        return modules;
    }


    /**
     * One module entry. moduleId holds the module type as text, and the other fields describe how
     * the entry is shown and where it sits in the hierarchy.
     */
    public static final class ModuleItem {

        /**
         * Numeric module types from 1 to 19. They are compared with the parsed value of moduleId,
         * not with the id field.
         */
        public static final int ID_MODULE_FEED = 1;
        public static final int ID_MODULE_CHAT = 2;
        public static final int ID_MODULE_BOOKMARKS = 3;
        public static final int ID_MODULE_POLLS = 4;
        public static final int ID_MODULE_EVENTS = 5;
        public static final int ID_MODULE_ANNOUNCEMENTS = 6;
        public static final int ID_MODULE_INVITES = 7;
        public static final int ID_MODULE_MEDIA = 8;
        public static final int ID_MODULE_GROUP_BOOKMARKS = 9;
        public static final int ID_MODULE_DISCUSSIONS = 10;
        public static final int ID_MODULE_MEMBERS = 11;
        public static final int ID_MODULE_MY_PROFILE = 12;
        public static final int ID_MODULE_FEEDBACK = 13;
        public static final int ID_MODULE_SETTINGS = 14;
        public static final int ID_MODULE_GROUP_LINK = 15;
        public static final int ID_MODULE_APP_LINK = 16;
        public static final int ID_MODULE_CUSTOM = 17;
        public static final int ID_MODULE_GROUP_MENU = 18;
        public static final int ID_MODULE_MINI_APP = 19;

        public static final String KEYWORD_MINI_APP_SESSION = "SESSION";

        String id;
        String parentId;
        String categoryId;
        String moduleId;
        String name;
        String icon;
        /**
         * moduleObject and data are returned exactly as stored, with no parsing here.
         */
        String moduleObject;
        Object data;
        boolean isCustomModule;


        public String getName() {
            return name;
        }

        public String getParentId() {
            return parentId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public boolean isCustomModule() {
            return isCustomModule;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        // Returns 0 when the module id is missing or not a number
        public int getModuleIdValue() {
            // Catching Throwable covers the NumberFormatException from a null, blank or
            // non-integer string. For example, "12" gives 12, while " 12" and "12.0" both give 0.
            // Because 0 matches no ID_MODULE_ constant, such items fail isValidModule.
            int moduleIdValue = 0;
            try {
                moduleIdValue = Integer.parseInt(moduleId);
            } catch (Throwable ignored) {
            }
            return moduleIdValue;
        }

        public String getModuleObject() {
            return moduleObject;
        }

        public Object getData() {
            return data;
        }

        /**
         * A null or empty parentId both count as having no parent.
         */
        public boolean hasNoParent() {
            return TextUtils.isEmpty(this.parentId);
        }

        /**
         * Every one of the 19 ID_MODULE_ constants appears in the switch, so this returns true
         * exactly for values 1 to 19. For example, "5" is valid, while "0", "20" or "abc" are not.
         * A new module constant has to be added here as well, or its items are rejected.
         */
        public boolean isValidModule() {
            switch (getModuleIdValue()) {
                case ID_MODULE_FEED:
                case ID_MODULE_POLLS:
                case ID_MODULE_EVENTS:
                case ID_MODULE_SETTINGS:
                case ID_MODULE_ANNOUNCEMENTS:
                case ID_MODULE_DISCUSSIONS:
                case ID_MODULE_CHAT:
                case ID_MODULE_BOOKMARKS:
                case ID_MODULE_MEDIA:
                case ID_MODULE_GROUP_BOOKMARKS:
                case ID_MODULE_INVITES:
                case ID_MODULE_FEEDBACK:
                case ID_MODULE_MEMBERS:
                case ID_MODULE_MY_PROFILE:
                case ID_MODULE_GROUP_LINK:
                case ID_MODULE_APP_LINK:
                case ID_MODULE_CUSTOM:
                case ID_MODULE_GROUP_MENU:
                case ID_MODULE_MINI_APP:
                    return true;
            }
            return false;
        }
    }
}
