/*
 * Maps a numbered permission group to its Android permissions and reports the outcome to one
 * listener, using the group number as the request code. requestPermissionGroup answers at once
 * when every permission is already held. Otherwise, with a support FragmentManager, it attaches a
 * shared headless RequestFragment whose result callback calls deliver. Without one, it asks
 * through ActivityCompat on the activity, and the answer goes to that activity's own callback.
 * onActivityResult rechecks a group's current state under its request code. A listener that is not
 * set drops every result.
 */
package quaridor.connectlybase.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

/**
 * Asks for a group of runtime permissions and tells the listener whether the group was granted.
 * Groups: 2 camera photo, 3 camera video, 4 gallery, 5 location, 6 contacts, 7 audio recording,
 * 8 storage and contacts (restoring the user's data). A group already granted is answered at once; otherwise a headless fragment asks and
 * receives the answer.
 */
public class PermissionRequester {

    /**
     * The fixed tag lets later requests find and reuse the fragment already added instead of
     * stacking new ones.
     */
    private static final String FRAGMENT_TAG = "quaridor.connectlybase.permission_requester";

    public interface PermissionListener {
        void onGranted(int group);

        void onDenied(int group);
    }

    private final Context context;
    private final Activity activity;
    private final FragmentManager fragmentManager;
    private PermissionListener listener;

    public PermissionRequester(Activity activity) {
        this.context = activity;
        this.activity = activity;
        // Only a FragmentActivity has a support FragmentManager. A null value here selects the
        // ActivityCompat path in requestPermissionGroup.
        this.fragmentManager = activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager() : null;
    }

    public PermissionRequester(Fragment fragment) {
        // getActivity is null for a fragment not yet attached, so this constructor must be called
        // while the fragment is attached.
        this.context = fragment.getActivity();
        this.activity = fragment.getActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    /**
     * Checks group 4, storage writing, without asking the user.
     */
    public static boolean canWriteStorage(Context context) {
        return isGranted(context, getPermissions(4));
    }

    public boolean hasAudioPermission() {
        return isGranted(context, getPermissions(7));
    }

    public void request(int group) {
        requestPermissionGroup(group);
    }

    public void requestPermissionGroup(int group) {
        String[] permissions = getPermissions(group);
        // An unknown group maps to an empty array, which isGranted treats as granted. Group 9, for
        // example, goes straight to onGranted.
        if (isGranted(context, permissions)) {
            deliver(group, true);
        } else if (fragmentManager != null) {
            RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                // The fragment is committed now, so it is attached before requestPermissions
                // below, which a detached fragment cannot call. Allowing state loss permits this
                // after the host has saved its state.
                fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            }
            // A reused fragment may still point at an earlier requester, so it is pointed at this
            // one before each request.
            fragment.requester = this;
            fragment.requestPermissions(permissions, group);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, group);
        }
    }

    /**
     * A result under a group's request code is answered from the group's current state.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes that are not a group give an empty array and are ignored.
        String[] permissions = getPermissions(requestCode);
        if (permissions.length > 0) {
            deliver(requestCode, isGranted(context, permissions));
        }
    }

    /**
     * Package-private so RequestFragment can report into it.
     */
    void deliver(int group, boolean granted) {
        if (listener != null) {
            if (granted) {
                listener.onGranted(group);
            } else {
                listener.onDenied(group);
            }
        }
    }

    /**
     * Returns false at the first permission not granted. An empty array returns true.
     */
    private static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Groups 2 and 3 ask for the same pair. Group 8 combines storage and contacts.
     */
    static String[] getPermissions(int group) {
        switch (group) {
            case 2:
            case 3:
                return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case 4:
                return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case 8:
                return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS};
            case 5:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
            case 6:
                return new String[]{Manifest.permission.READ_CONTACTS};
            case 7:
                return new String[]{Manifest.permission.RECORD_AUDIO};
            default:
                return new String[0];
        }
    }

    /**
     * Receives the answer to a permission request and hands it to the requester that asked.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Set by requestPermissionGroup before each request. While it is null, answers are
         * dropped.
         */
        PermissionRequester requester;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty result array, as after an interrupted request, counts as denied. Otherwise
            // every entry must be granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (requester != null) {
                requester.deliver(requestCode, granted);
            }
        }
    }
}
