package ru.bartwell.exfilepicker;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the file picker library's screen (1.x line, not served by any registry). It lists a
 * folder, starting at external storage; a tap on a folder (shown with a trailing "/") opens it,
 * a tap on a file returns it as an ExFilePickerParcelObject under the object's canonical class name.
 */
public class ExFilePickerActivity extends ListActivity {
	private File mDirectory;
	private List<String> mNames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showDirectory(Environment.getExternalStorageDirectory());
	}

	private void showDirectory(File directory) {
		mDirectory = directory;
		mNames = new ArrayList<String>();
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				mNames.add(file.isDirectory() ? file.getName() + "/" : file.getName());
			}
		}
		Collections.sort(mNames);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mNames));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		File file = new File(mDirectory, mNames.get(position));
		if (file.isDirectory()) {
			showDirectory(file);
		} else {
			ExFilePickerParcelObject object = new ExFilePickerParcelObject(
					mDirectory.getAbsolutePath() + "/", Arrays.asList(file.getName()));
			setResult(RESULT_OK, new Intent().putExtra(
					ExFilePickerParcelObject.class.getCanonicalName(), object));
			finish();
		}
	}
}
