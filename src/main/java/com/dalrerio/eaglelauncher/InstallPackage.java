/*
 * Installs and removes packages. installPkgOnLoading copies a named apk from the app's assets into
 * its files directory, reads that archive's versionCode, records it in a static field for three
 * known package names, and installs only when the package is absent or installed at a lower
 * versionCode. Installation calls the hidden PackageManager.installPackage through reflection.
 * installPackage falls back to the system installer screen when that fails, and uninstallPackage
 * falls back to the system uninstall dialog. The WithPM variants only print the error.
 */
package com.dalrerio.eaglelauncher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;

import com.dalrerio.data.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class InstallPackage {
	
	static final String TAG = "InstallPackage";
	/**
	 * These hold the versionCode of each bundled archive and stay 0 until installPkgOnLoading
	 * reads that archive.
	 */
	public static int helperArchiveCode = 0;
	public static int MoreTVArchiveCode = 0;
	public static int updateArchiveCode = 0;
	
	/**
	 * Installs the bundled asset apk when the package is missing or older.
	 *
	 * @param cxt
	 * @param packageName
	 * @param apkName asset file name
	 */
	public static void installPkgOnLoading(Context cxt, String packageName, String apkName) {
		// Passing true forces a new copy from assets, so an older copy left in the files directory
		// is overwritten.
		File file = InstallPackage.getAssetFile(cxt, apkName, true);
		
		// If the copy failed and no earlier file exists, nothing is installed.
		if (!file.exists()) {
			return;
		}
	
		PackageInfo info = cxt.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
		
		if (packageName.equals("com.telnedor.helper")) {
			InstallPackage.helperArchiveCode = info.versionCode;
		}
		
		if (packageName.equals("com.quadarix.tvapp")) {
			InstallPackage.MoreTVArchiveCode = info.versionCode;
		}
		
		if (packageName.equals("com.telnedor.eagleupdatehelper")) {
			InstallPackage.updateArchiveCode = info.versionCode;
		}
		
		boolean needInstall = false;
		
		// A missing package throws NameNotFoundException and is installed. Otherwise an installed
		// code of 3 against a bundled code of 5 installs, while an equal or higher installed code
		// skips installing.
		try {
			PackageInfo pinfo = cxt.getPackageManager().getPackageInfo(packageName, 0);
			int code = pinfo.versionCode;
			Log.d(TAG, packageName + " code = " + code);
			if (code < info.versionCode) {
				needInstall = true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			needInstall = true;
		}
		
		if (needInstall) {
			installPackageWithPM(cxt, file);
		}
	}
	
    public static void installPackageWithPM(Context context, File file){
    	
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(),PackageManager.GET_ACTIVITIES);
        
        try {
        	String packageName = info.packageName;
        	Log.d(TAG, "pmName = " + packageName);
        	// Looks up installPackage(Uri, IPackageInstallObserver, int, String) by reflection and
        	// calls it with a null observer, so there is no completion callback.
        	// INSTALL_REPLACE_EXISTING lets it upgrade an installed package. Any exception is only
        	// printed.
        	pm.getClass().getMethod("installPackage", Uri.class, Class.forName("android.content.pm.IPackageInstallObserver"), int.class, String.class).invoke(pm, Uri.fromFile(file), null, PackageManager.INSTALL_REPLACE_EXISTING, packageName);
        }
        catch (Exception e){
        	e.printStackTrace();
        }
    }
    
    public static void uninstallPackageWithPM(Context context, String packageName){
        PackageManager packageManager =  context.getPackageManager();
        try{
            // Failures are only printed; unlike uninstallPackage, nothing falls back.
            packageManager.deletePackage(packageName, null, 0);
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
    
	public static void uninstallPackage(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		try {
			packageManager.deletePackage(packageName, null, 0);
		} catch (Exception ex) {
			ex.printStackTrace();
			// Fall back to the system uninstall dialog
			Uri packageURI = Uri.parse("package:" + packageName);
			Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
			uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(uninstallIntent);
		}
	}
    
    public static void installPackage(Context context, File file){
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(),PackageManager.GET_ACTIVITIES);
        
        try {
        	String packageName = info.packageName;
        	Log.d(TAG, "pmName = " + packageName);
        	// Uses the same reflective call as installPackageWithPM, but any exception falls back
        	// to installFile, which needs user confirmation.
        	pm.getClass().getMethod("installPackage", Uri.class, Class.forName("android.content.pm.IPackageInstallObserver"), int.class, String.class).invoke(pm, Uri.fromFile(file), null, PackageManager.INSTALL_REPLACE_EXISTING, packageName);
        }
        catch (Exception e){
        	e.printStackTrace();
       
        	installFile(context, file);
        }
    }
	
	public static boolean isSystemUid(Context cxt) {
		
		PackageInfo pi = null;
		
		try {
			pi = cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0);  
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// A failed lookup or a null sharedUserId makes the method return false, because the
		// constant is compared first.
		String uid = pi == null ? "" : pi.sharedUserId;
		Log.d("Utils", "uid = " + uid);
		
		return "android.uid.system".equals(uid);
	}

	public static void installFile(Context context, File f){

        Intent intent = new Intent();
        // NEW_TASK is required to start an activity from a Context that may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = "application/vnd.android.package-archive";
        intent.setDataAndType(Uri.fromFile(f), type);
        context.startActivity(intent);

	}
	
	public static File getAssetFile(Context cxt, String fileName, boolean needCopy) {
		
		InputStream is = null;
		FileOutputStream fos = null;
		
		// The path names the files directory that openFileOutput writes into, so the returned File
		// refers to the copied bytes.
		File file = new File("/data/data/" + cxt.getPackageName() + "/" + "files/" + fileName);
		
		// With needCopy false, an existing copy is returned without comparing it to the asset.
		if (file.exists() && !needCopy) {
			return file;
		}
		
		AssetManager am = cxt.getAssets();
		try {
			is = am.open(fileName);
			fos = cxt.openFileOutput(fileName, Context.MODE_WORLD_READABLE);
			
			byte[] buf = new byte[1024];
			int readCount = 0;
			// Writes only readCount bytes per pass, so a final partial 1024-byte chunk is not
			// padded.
			while((readCount = is.read(buf)) != -1) {
				fos.write(buf, 0, readCount);
			}
			fos.flush();
		} catch (Exception e) {
			// Errors are printed and the File is still returned, so callers must check exists(),
			// as installPkgOnLoading does.
			e.printStackTrace();
		} finally {
			try {
				is.close();
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}
}
