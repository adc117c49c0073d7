/*
 * Static helpers for local file work and for handing files to other apps through a FileProvider.
 * The copy and zip helpers stream each direct child of a directory through a 1024-byte buffer and
 * report failure as a false return, not an exception; copyDirectory builds its result from the
 * boolean that copyFile returns for each child. The sharing helpers build a content Uri with the
 * authority formed by the package name plus ".provider", grant read permission on it and start an
 * activity. sendEmailOnMainThread posts the email work to the main looper so that the toast and
 * the activity start run there.
 */
package app.databinding.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.logging.AppLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * File helpers for copying, deleting, reading, writing, zipping and sharing files.
 */
@Deprecated
public final class FileUtils {   
	
	/** Simple file copy operation for copying one file at a time.
	 * @param source Source file.
	 * @param destination File to copy into.
	 */
	private static boolean copyFile(File source, File destination) {
		// Both streams close automatically, and the destination is created or truncated. Any
		// exception is printed and becomes a false return, including a directory that cannot be
		// opened as a stream.
		try (InputStream inputStream = new FileInputStream(source);
		     OutputStream outputStream = new FileOutputStream(destination))
		{
			byte data[] = new byte[1024];
			int count;
			// Now write the output to the newly created empty file.
			while ((count = inputStream.read(data)) > 0) {
				outputStream.write(data, 0, count);
			}
			return true;
		} catch (Exception e) {
			System.out.println("Unable to copy file:" + e.getMessage());
		}
		return false;
	}
	
	/**
	 * Copies the files of a directory into another directory.
	 * @param source Source directory
	 * @param destination Destination directory
	 */
	public static boolean copyDirectory(File source, File destination) {
		// Starts true and is ANDed with each copy's result, so one failed child makes the whole
		// result false while the remaining children are still attempted.
		boolean result = true;
		try {
			// listFiles gives null when source is not a readable directory. Only direct children
			// are handled, and a subdirectory child is passed to copyFile and counts as a failed
			// copy.
			File[] directoryFiles = source.listFiles();
			if (directoryFiles == null) {
				return false;
			}
			
			for (File sourceFile : directoryFiles) {
				// Children keep their names. The destination directory must already exist, because
				// none is created here.
				File destinationFile = new File(destination, sourceFile.getName());
				result &= copyFile(sourceFile, destinationFile);
			} 
		} catch (Throwable e) {
			result = false;
		}
		return result;
	}

	/**
	 * Deletes all the children of a directory leaving the directory itself intact.
	 * @param path Path of directory to delete children of
	 */
	public static boolean deleteChildren(String path) {
		boolean result = true;
		File file = new File(path);
		if (file.isDirectory()) {
			// Only direct children are removed, and File.delete fails on a non-empty subdirectory,
			// which leaves it in place and makes the result false. A path that is not a directory
			// returns true with nothing deleted.
			for (String filename : file.list()) {
				File child = new File(file, filename);
				if (!child.delete()) {
					result = false;
				};
			}
		}
		return result;
	}
	
	public static String getFileNameUpper(String filePath) {
		// Example: "docs/report.pdf" splits to ["docs","report.pdf"] and yields "REPORT.PDF".
		// split drops trailing empty segments, so "docs/" yields "DOCS", and a path made only of
		// slashes leaves no segments and yields null.
		String[] segments = filePath.split("/");
		if (segments.length > 0) {
			return segments[segments.length - 1].toUpperCase();
		}
		return null;
	}
	
	public static File siblingFile(File file, String relativeFilePath) {
		// The relative path is resolved against the parent directory. getParent is null for a bare
		// name, and in that case the relative path is used as given.
		return new File(file.getParent(), relativeFilePath);
	}
	
	private static boolean canResolveIntent(Context context, Intent destinationIntent) {
		PackageManager packageManager = context.getPackageManager();
		int queryFlags = PackageManager.MATCH_DEFAULT_ONLY;
		List<ResolveInfo> listCheckApps = packageManager.queryIntentActivities(destinationIntent, queryFlags);
		// MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which are the
		// ones startActivity can launch directly.
		return listCheckApps.size() > 0; 
	}
	
	/**
	 * Sends an email with the given file attached
	 */
	private static void sendEmailWithAttachment(String subject, String details, File file, Context context) {
		Intent email = new Intent(android.content.Intent.ACTION_SEND);
		email.setType("application/zip");
		email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"helpdesk@support.example"});
		email.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		email.putExtra(android.content.Intent.EXTRA_TEXT, details);
		
		// The attachment is added only when the file exists and is readable. Otherwise a short
		// toast is shown and no chooser opens.
		if (file.exists() && file.canRead()) {
			// getUriForFile throws IllegalArgumentException if the file lies outside the paths
			// configured for this provider authority.
			Uri attachmentUri = FileProvider.getUriForFile(context, context.getPackageName()+".provider", file);
			email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			email.putExtra(android.content.Intent.EXTRA_STREAM, attachmentUri);
		    context.startActivity(Intent.createChooser(email, "Send email..."));
		} else {
			Toast.makeText(context, "Attachment Error", Toast.LENGTH_SHORT).show();
		}
	}
	
	public static byte[] readFileBytes(String fileName) throws IOException {
		File file = new File(fileName);
	    // The length is read once and cast to int. Files over 10 MiB (10,485,760 bytes) return
	    // null instead of being loaded.
	    int size = (int) file.length();
	    if (size > 1024*1024*10) {
	    	return null;
	    }
	    byte[] bytes = new byte[size];
	    BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
	    try {
	    	// A single read call is made into a buffer sized to the length measured above. The
	    	// stream is closed in finally even if the read throws.
	    	buf.read(bytes, 0, bytes.length);
	    } finally {
	    	buf.close();
	    }
	    return bytes;
	}
	
	/** Sends an email with an attachment from the main thread.
	 * @param details - body text of the email
	 * @param context - from an activity for example
	 */
	public static void sendEmailOnMainThread(Context context, String subject, String details, File file) {
		// Posting to the main looper lets callers on any thread use this, while the toast and
		// startActivity run on the main thread.
		Handler mainThreadHandler = new Handler(Looper.getMainLooper());
		mainThreadHandler.post(() -> sendEmailWithAttachment(subject, details, file, context));
	}

	public static boolean openFile(Context context, File file, String mimeType) {
		Intent destIntent = new Intent(Intent.ACTION_VIEW);
		// Read permission lets the receiving app open the content Uri, and NO_HISTORY keeps that
		// activity out of the back stack.
		destIntent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName()+".provider", file), mimeType);
		destIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// When no activity matches directly, a chooser is started instead. If starting still
		// fails, ActivityNotFoundException is caught and false is returned.
		if (!canResolveIntent(context, destIntent)) {
			Intent chooserIntent = Intent.createChooser(destIntent, "Open File...");
			destIntent = chooserIntent;
		}

		try {
			context.startActivity(destIntent);
			return true;
		} catch (ActivityNotFoundException anf) {
			/* for when there is no handler for the given MIME type */
			return false;
		}
	}

	public static void writeBytes(File target, byte[] bytes) throws IOException {
		// Passing false for append truncates an existing file before the whole array is written.
		try (FileOutputStream fileOutputStream = new FileOutputStream(target,false)) {
			fileOutputStream.write(bytes);
		}
	}
	
	public static boolean zipDirectory(String sourceDirName, String targetZipName) {
		boolean result = true;
		ZipOutputStream out = null;
		try {
			File dirObj = new File(sourceDirName);
			AppLogger.logDebug("FileUtils", "Zip directory: " + dirObj.getName());
			// Only direct children become entries, each named by its file name alone, so the
			// archive is flat. A null listing returns false before the target file is created.
			File[] files = dirObj.listFiles();
			if (files == null) {
				return false;
			}
			// Opening the target truncates any existing archive at that path.
			out = new ZipOutputStream(new FileOutputStream(targetZipName));
			for (File file : files) {
				AppLogger.logDebug("FileUtils","Adding file: " + file.getName());
				byte[] buffer = new byte[1024];
				// Each input stream closes in its own finally. An IOException from any file ends
				// the loop, so later files are skipped and the result is false.
				FileInputStream in = new FileInputStream(file);
				try {
					ZipEntry zipEntry = new ZipEntry(file.getName());
					out.putNextEntry(zipEntry);

					int len;
					while ((len = in.read(buffer)) > 0) {
						out.write(buffer, 0, len);
					}
					out.closeEntry();
				} finally {
					in.close();
				}
			}
		} catch (IOException e) {
			result = false;
			AppLogger.logInfo("FileUtils", e.getMessage());
		} finally {
			if (out != null) {
				// Closing finishes the archive, so a failure here also makes the result false.
				try {out.close();} catch (IOException ioe) {result = false;}
			}
		}
		return result;
	}
}
