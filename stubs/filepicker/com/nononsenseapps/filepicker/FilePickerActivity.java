// Stand-in for NoNonsense-FilePicker (not served): lists a folder's files; returns the chosen file(s) or, in directory mode, the folder shown.
package com.nononsenseapps.filepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Extras: "nononsense.intent.MODE" (0 files, 1 a directory, 2 files or a directory),
 * "nononsense.intent.START_PATH", and Intent.EXTRA_ALLOW_MULTIPLE. Tapping a folder opens it, ".." goes
 * up; tapping a file picks it (or, with several allowed, toggles it). OK returns the checked files, or
 * the folder shown when directories may be picked and no file is checked.
 */
public class FilePickerActivity extends Activity {

    public static final String EXTRA_MODE = "nononsense.intent.MODE";
    public static final String EXTRA_START_PATH = "nononsense.intent.START_PATH";
    public static final String EXTRA_ALLOW_MULTIPLE = Intent.EXTRA_ALLOW_MULTIPLE;
    public static final int MODE_FILE = 0;
    public static final int MODE_DIR = 1;
    public static final int MODE_FILE_AND_DIR = 2;

    private static final String STATE_DIR = "dir";

    private int mode;
    private boolean allowMultiple;
    private File dir;
    private final List<File> entries = new ArrayList<>();
    private ListView list;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mode = intent.getIntExtra(EXTRA_MODE, MODE_FILE);
        allowMultiple = intent.getBooleanExtra(EXTRA_ALLOW_MULTIPLE, false);
        String start = savedInstanceState != null ? savedInstanceState.getString(STATE_DIR) : intent.getStringExtra(EXTRA_START_PATH);
        dir = new File(start != null ? start : Environment.getExternalStorageDirectory().getPath());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        list.setChoiceMode(allowMultiple && mode != MODE_DIR ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_NONE);
        adapter = new ArrayAdapter<>(this, allowMultiple && mode != MODE_DIR
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEntryClick(position);
            }
        });
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        // Only an OK button is offered; the library's picker also has a Cancel button, so here
        // Back is the way out, and the result then stays RESULT_CANCELED.
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOk();
            }
        });
        layout.addView(ok);
        setContentView(layout);
        show(dir);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_DIR, dir.getPath());
    }

    void show(File folder) {
        dir = folder;
        setTitle(folder.getPath());
        entries.clear();
        File parent = folder.getParentFile();
        if (parent != null) {
            entries.add(parent);
        }
        File[] files = folder.listFiles();
        if (files != null) {
            List<File> sorted = new ArrayList<>(Arrays.asList(files));
            Collections.sort(sorted, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    if (a.isDirectory() != b.isDirectory()) {
                        return a.isDirectory() ? -1 : 1;
                    }
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File file : sorted) {
                // a directory picker lists only folders
                if (mode != MODE_DIR || file.isDirectory()) {
                    entries.add(file);
                }
            }
        }
        list.clearChoices();
        adapter.clear();
        for (int i = 0; i < entries.size(); i++) {
            File file = entries.get(i);
            adapter.add(i == 0 && file.equals(parent) ? ".." : file.getName() + (file.isDirectory() ? "/" : ""));
        }
    }

    void onEntryClick(int position) {
        File file = entries.get(position);
        if (file.isDirectory()) {
            show(file);
        } else if (!allowMultiple) {
            finishWith(Collections.singletonList(file));
        }
    }

    void onOk() {
        List<File> checked = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            if (list.isItemChecked(i) && entries.get(i).isFile()) {
                checked.add(entries.get(i));
            }
        }
        if (!checked.isEmpty()) {
            finishWith(checked);
        } else if (mode == MODE_DIR || mode == MODE_FILE_AND_DIR) {
            finishWith(Collections.singletonList(dir));
        }
    }

    private void finishWith(List<File> files) {
        Intent result = new Intent();
        if (allowMultiple) {
            ClipData clip = null;
            for (File file : files) {
                ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
                if (clip == null) {
                    clip = new ClipData("files", new String[0], item);
                } else {
                    clip.addItem(item);
                }
            }
            result.setClipData(clip);
        } else {
            result.setData(Uri.fromFile(files.get(0)));
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
