/*
 * Forwards a click on the first tab of the announcement results screen to
 * AnnouncementResultsFragment.showFirstTab, using the fragment given to create.
 */
package quaridor.connectlybase.ui.custommessage.results;

final class AnnouncementFirstTabClickListener implements android.view.View.OnClickListener {

    private final quaridor.connectlybase.ui.custommessage.results.AnnouncementResultsFragment fragment;

    private AnnouncementFirstTabClickListener(quaridor.connectlybase.ui.custommessage.results.AnnouncementResultsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to build one. Each call returns
     * a new listener bound to the given fragment.
     */
    public static android.view.View.OnClickListener create(quaridor.connectlybase.ui.custommessage.results.AnnouncementResultsFragment fragment) {
        return new quaridor.connectlybase.ui.custommessage.results.AnnouncementFirstTabClickListener(fragment);
    }

    @java.lang.Override
    public void onClick(android.view.View view) {
        this.fragment.showFirstTab(view);
    }
}
