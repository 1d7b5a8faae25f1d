/*
 * Forwards a click on the second tab of the announcement results screen to
 * AnnouncementResultsFragment.showSecondTab, using the fragment given to create.
 */
package quaridor.connectlybase.ui.custommessage.results;

final class AnnouncementSecondTabClickListener implements android.view.View.OnClickListener {

    private final quaridor.connectlybase.ui.custommessage.results.AnnouncementResultsFragment fragment;

    private AnnouncementSecondTabClickListener(quaridor.connectlybase.ui.custommessage.results.AnnouncementResultsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to build one. Each call returns
     * a new listener bound to the given fragment.
     */
    public static android.view.View.OnClickListener create(quaridor.connectlybase.ui.custommessage.results.AnnouncementResultsFragment fragment) {
        return new quaridor.connectlybase.ui.custommessage.results.AnnouncementSecondTabClickListener(fragment);
    }

    @java.lang.Override
    public void onClick(android.view.View view) {
        this.fragment.showSecondTab(view);
    }
}
