/*
 * Screen that shows the tail of the log file and keeps it current. While the fragment is started
 * and not paused, a one-second RxJava interval delivers ticks on the main thread to refreshLog,
 * which rereads the file and replaces the text. The view is built in code as a ScrollView around a
 * monospace TextView, which scrolls to the bottom after each text change. The options menu clears
 * the file, toggles pausing, or shares the file through a send intent. The paused flag ties the
 * timer, onStart and the menu title together.
 */
package quaridor.connectlybase.ui.log;

import quaridor.connectlybase.R;
import quaridor.connectlybase.utils.FileUtils;

import android.content.Intent;

public class LogFragment extends quaridor.connectlybase.ui.BaseToolbarFragment
{
    /**
     * Set by injectLogScreen in onCreate and null until then, so nothing that reads the log may
     * run earlier.
     */
    @javax.inject.Inject
    quaridor.connectlybase.ui.log.LogFileStore logStore;

    private android.widget.ScrollView scrollView;

    private android.widget.TextView logView;

    /**
     * Kept so stopTimer can end the interval; each startTimer replaces it.
     */
    private rx.Subscription timerSubscription;

    /**
     * Set by the pause menu item and kept across stop and start. It is a plain field, so a
     * recreated fragment starts unpaused.
     */
    private boolean paused;

    public LogFragment()
    {
        super();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection must come before onStart, where the timer first reads logStore.
        getAppComponent().injectLogScreen(this);
        setHasOptionsMenu(true);
    }

    public android.view.View createLogView()
    {
        scrollView = new android.widget.ScrollView(getActivity());
        // -1 is MATCH_PARENT for both sides. The TextView copies these params and sets its height
        // to -2, WRAP_CONTENT, so the text can grow taller than the scroll view.
        android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(-1, -1);
        scrollView.setLayoutParams(params);
        logView = new android.widget.TextView(getActivity());
        android.view.ViewGroup.LayoutParams logParams = new android.view.ViewGroup.LayoutParams(params);
        logParams.height = -2;
        logView.setLayoutParams(logParams);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, giving 10sp text.
        logView.setTextSize(2, 10);
        logView.setLineSpacing(0, 1.3F);
        logView.setClickable(true);
        logView.setFocusable(true);
        logView.setTypeface(android.graphics.Typeface.MONOSPACE);
        // Converts 16dp to pixels, rounding half up; at density 1.35, 21.6 plus 0.5 truncates to
        // 22.
        int padding = (int) (16 * getResources().getDisplayMetrics().density + 0.5);
        logView.setPadding(padding, padding, padding, padding);
        logView.setCompoundDrawablePadding(padding);
        // 80 is Gravity.BOTTOM, so a short log sits at the bottom of the view.
        logView.setGravity(80);
        scrollView.addView(logView);
        return scrollView;
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState)
    {
        // createLogView also assigns scrollView and logView, which the watcher and refreshLog use
        // later.
        android.view.View view = createLogView();
        logView.addTextChangedListener(new android.text.TextWatcher()
        {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count)
            {
            }

            @Override
            public void afterTextChanged(android.text.Editable s)
            {
                // Runs after every setText, so each refresh jumps to the newest lines.
                scrollView.fullScroll(android.view.View.FOCUS_DOWN);
            }
        });
        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // A paused fragment stays paused across stop and start; only the menu restarts the timer.
        if (!paused)
        {
            startTimer();
        }
    }

    private void startTimer()
    {
        // interval starts after a delay of 0, so the first refresh happens at once and then every
        // second. Ticks are observed on the main thread because refreshLog touches views, and
        // errors go to StackTracePrinter.
        timerSubscription = rx.Observable.interval(0, 1, java.util.concurrent.TimeUnit.SECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(quaridor.connectlybase.ui.log.LogRefreshAction.create(this), StackTracePrinter.getInstance());
    }

    /**
     * The tick value is unused; each call rereads up to the last 100 lines and replaces the whole
     * text.
     */
    void refreshLog(Long tick)
    {

        String log = logStore.readLog();
        logView.setText(log);
    }

    private void stopTimer()
    {
        // Does nothing when no timer was started or it has already ended.
        if ((timerSubscription != null) && (!timerSubscription.isUnsubscribed()))
        {
            timerSubscription.unsubscribe();
        }

    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Pairs with onStart, so no refresh runs while the screen is stopped.
        stopTimer();
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_log, menu);
    }

    @Override
    public void onPrepareOptionsMenu(android.view.Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        android.view.MenuItem item = menu.findItem(R.id.action_pause);
        // The title names the action the next tap will take.
        if (paused)
        {
            item.setTitle(R.string.action_resume);
        }
        else
        {
            item.setTitle(R.string.action_pause);
        }

    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item)
    {
        int id = item.getItemId();

        boolean returnValue;
        if (id == R.id.action_clear)
        {
            // The view is emptied at once rather than on the next tick.
            logStore.clear();
            logView.setText("");
            returnValue = true;
        }
        else
        {
            if (id == R.id.action_pause)
            {
                // The timer and the flag change together; invalidating the menu reruns
                // onPrepareOptionsMenu so the title follows.
                if (paused)
                {
                    startTimer();
                }
                else
                {
                    stopTimer();
                }

                paused = !paused;
                getActivity().supportInvalidateOptionsMenu();
                returnValue = true;
            }
            else if (id == R.id.action_share_log)
            {
                shareLog();
                returnValue = true;
            }
            else
            {
                returnValue = super.onOptionsItemSelected(item);
            }

        }
        return returnValue;
    }

    private void shareLog()
    {
        String log = logStore.readLog();
        // With an empty log nothing is shared, and an error is logged through Timber instead.
        if (log.isEmpty())
        {
            timber.log.Timber.e("No Log to send");
        }
        else
        {
            // The file itself is shared as a stream URI from FileUtils; the text read above serves
            // only the emptiness check.
            Intent intent = new Intent()
                    .setAction(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_STREAM, FileUtils.toUri(getContext(), logStore.getLogFile()))
                    .setType("text/plain");
            startActivity(intent);
        }
    }
}
