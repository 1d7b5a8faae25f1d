/*
 * Screen that hosts LogFragment in a single frame container and shows an Up arrow that behaves
 * like the back button.
 */
package quaridor.connectlybase.ui.log;

import quaridor.connectlybase.R;

public class LogActivity extends quaridor.connectlybase.ui.BaseActivity
{

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        // On recreation the fragment manager restores the existing LogFragment, so adding one only
        // on a fresh start avoids stacking a second copy.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new quaridor.connectlybase.ui.log.LogFragment()).commit();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item)
    {
        boolean returnValue;
        switch (item.getItemId())
        {
            // Up, the home item, just calls onBackPressed; every other item falls through to the
            // base class.
            case android.R.id.home:
                onBackPressed();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }
}
