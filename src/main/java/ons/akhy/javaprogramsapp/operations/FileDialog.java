package ons.akhy.javaprogramsapp.operations;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user walk through folders, starting at the one it is given. The list holds ".." and the
 * subfolders of the folder shown, and its files too unless only directories are selected. In
 * directory mode a button hands the folder shown to every DirectorySelectedListener.
 */
public class FileDialog {

	public interface DirectorySelectedListener {
		void directorySelected(File directory);
	}

	private static final String PARENT_DIR = "..";
	private final Activity activity;
	private final List<DirectorySelectedListener> directoryListeners = new ArrayList<DirectorySelectedListener>();
	private File currentPath;
	private boolean selectDirectoryOption;

	public FileDialog(Activity activity, File path) {
		this.activity = activity;
		this.currentPath = path;
	}

	public void addDirectoryListener(DirectorySelectedListener listener) {
		directoryListeners.add(listener);
	}

	public void setSelectDirectoryOption(boolean selectDirectoryOption) {
		this.selectDirectoryOption = selectDirectoryOption;
	}

	public void showDialog() {
		final String[] fileList = loadFileList();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(currentPath.getPath());
		if (selectDirectoryOption) {
			builder.setPositiveButton("Choose directory", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					for (DirectorySelectedListener listener : directoryListeners) {
						listener.directorySelected(currentPath);
					}
				}
			});
		}
		builder.setItems(fileList, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// ".." goes up, a folder is opened, and a file leaves the folder shown as it is
				File chosenFile = which == 0 ? currentPath.getParentFile() : new File(currentPath, fileList[which]);
				if (chosenFile != null && chosenFile.isDirectory()) {
					currentPath = chosenFile;
				}
				showDialog();
			}
		});
		builder.create().show();
	}

	/**
	 * ".." first, then the sorted names. A folder that does not exist lists only "..".
	 */
	private String[] loadFileList() {
		List<String> names = new ArrayList<String>();
		File[] files = currentPath.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory() || !selectDirectoryOption) {
					names.add(file.getName());
				}
			}
		}
		Collections.sort(names);
		names.add(0, PARENT_DIR);
		return names.toArray(new String[0]);
	}
}
