/*
 * Static file helpers for the app's storage folder. They pick an external or internal root by the
 * external storage mount state, create and clear folders, and read files as raw bytes or
 * comma-separated floats. They also write strings, bytes or numeric arrays. The saveFile variants
 * delete any existing file and write comma-terminated text, which readFileToFloatArr parses
 * through ToolsClassFormat. Errors are mostly caught and turned into null, zero or nothing, while
 * copyFile wraps them in an Exception.
 */
package com.prilalio.tools;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public final class ToolsFileOperation
{
	
	/**
	 * Root for app files on shared external storage; obtainAppRootPath returns it only when the
	 * external storage state is "mounted".
	 */
	public static final String OA_SD_ROOT = Environment.getExternalStorageDirectory() + "/cl/";
	
	public static final String OA_SD_CACHE_ROOT = Environment.getExternalStorageDirectory() + "/cl/cache/";
	
	/**
	 * Internal storage fallback, used when external storage is not mounted: inside the app's own
	 * data folder, the only one there that it may write.
	 */
	public static final String OA_MOUNT_ROOT = Environment.getDataDirectory() + "/data/com.prilalio/cl/";
	
	/**
	 * Cache folder that obtainAppImageLoaderRootPath uses when external storage is not mounted.
	 */
	public static final String OA_MOUNT_CACHE_ROOT = Environment.getDataDirectory() + "/data/com.prilalio/cl/cache/";
	
	public static final String OA_SHARE_QRCODE_PIC = "icon_qrcode.png";
	
	public static boolean isFileExists(final String strAbsolutePath)
	{
		final File f = new File(strAbsolutePath);
		
		if (f.exists())
		{
			return true;
		}
		
		return false;
	}
	
	public static void createFolder(final String strFolder)
	{
		try
		{
			final File file = new File(strFolder);
			if (!file.exists())
			{
				// mkdirs also creates missing parent folders; its false result and any exception
				// are ignored, so callers cannot tell whether the folder exists afterwards.
				file.mkdirs();
			}
		}
		catch (final Exception e)
		{
		}
	}
	
	public static void deleteFile(final File f)
	{
		if (null == f)
		{
			return;
		}
		if (f.exists())
		{
			// Directory children are removed depth-first because File.delete only removes an empty
			// directory; the delete after this branch then removes f itself.
			if (f.isFile())
			{
				f.delete();
			}
			else if (f.isDirectory())
			{
				final File[] files = f.listFiles();
				for (int i = 0; i < files.length; i++)
				{
					deleteFile(files[i]);
				}
			}
			f.delete();
		}
	}
	
	/**
	 * Deletes the contents of the folder. A timeDiff of -1 deletes everything,
	 * otherwise only entries last modified before timeDiff are deleted.
	 * Returns the number of deleted entries.
	 */
	public static int clearCacheFolder(final File folder, final long timeDiff)
	{
		int deletedFiles = 0;
		if (folder != null && folder.isDirectory())
		{
			try
			{
				File[] array = null;
				File file = null;
				int i = 0;
				for (array = folder.listFiles(), i = 0; i < array.length; ++i)
				{
					file = array[i];
					if (file.isDirectory())
					{
						// Clearing a subfolder first lets the checks below delete the emptied
						// subfolder too; its deleted count is added to the total.
						deletedFiles += clearCacheFolder(file, timeDiff);
					}
					// timeDiff is an absolute cutoff compared with lastModified in epoch
					// milliseconds, so passing now minus 86400000 removes entries untouched for
					// over a day.
					if (timeDiff == -1L)
					{
						if (file.delete())
						{
							++deletedFiles;
						}
					}
					else if (file.lastModified() < timeDiff && file.delete())
					{
						++deletedFiles;
					}
				}
			}
			catch (final Exception ex)
			{
			}
		}
		return deletedFiles;
	}
	
	public static String obtainAppRootPath()
	{
		// Any state other than the exact string "mounted", such as read-only or removed media,
		// falls back to internal storage.
		return !Environment.getExternalStorageState().equals("mounted") ? OA_MOUNT_ROOT : OA_SD_ROOT;
	}
	
	/**
	 * 获取ImageLoader的Disk Cache 的目录，当SD卡不可用时，内部存储器中目录为
	 * ：/data/data/com.prilalio/cl/cache/ 否则为SD卡下的 ：/cl/cache/
	 * 
	 */
	public static String obtainAppImageLoaderRootPath()
	{
		String rootPath = "";
		if (!Environment.getExternalStorageState().equals("mounted"))
		{
			rootPath = OA_MOUNT_CACHE_ROOT;
		}
		else
		{
			rootPath = OA_SD_CACHE_ROOT;
		}
		
		final File f = new File(rootPath);
		if (!f.exists())
		{
			// Unlike obtainAppRootPath, this also creates the chosen folder, ignoring the mkdirs
			// result.
			f.mkdirs();
		}
		
		return rootPath;
	}
	
	public static String readUsbXdtFile()
	{
		final File file = new File("/storage");
		for (final File c : file.listFiles())
		{
			// Skips the primary external volume and names containing sdcard or emulated, so only
			// other mounted volumes, such as USB drives, are searched.
			if (c.canRead() && c.getName() != null && !c.getName().equals(Environment.getExternalStorageDirectory().getName()) && !c.getName().contains("sdcard") && !c.getName().contains("emulated"))
			{
				for (final File c2 : c.listFiles())
				{
					// Only the top level of each volume is scanned, and the first .dat file in
					// listFiles order wins; null is returned when none matches.
					if (c2.isFile() && c2.getName() != null && c2.getName().endsWith(".dat"))
					{
						return c2.getPath();
					}
				}
			}
		}
		return null;
	}
	
	public static byte[] readFile(final String fileName)
	{
		// Returns null rather than throwing for a null name, a missing path, a directory, an
		// unreadable file or any read failure.
		if (fileName == null)
		{
			return null;
		}
		
		final File file = new File(fileName);
		if (!file.exists())
		{
			return null;
		}
		
		if (!file.isFile())
		{
			return null;
		}
		
		if (!file.canRead())
		{
			return null;
		}
		
		ByteArrayOutputStream bos = null;
		InputStream in = null;
		
		try
		{
			in = new FileInputStream(file);
			
			bos = new ByteArrayOutputStream();
			
			final byte[] buffer = new byte[4096];
			int count;
			
			while ((count = in.read(buffer)) != -1)
			{
				// read may fill only part of the 4096-byte buffer, so exactly count bytes are
				// copied each pass.
				bos.write(buffer, 0, count);
			}
			
			return bos.toByteArray();
		}
		catch (final Exception ex)
		{
			return null;
		}
		finally
		{
			try
			{
				if (bos != null)
				{
					bos.close();
				}
			}
			catch (final IOException ex)
			{
			}
			
			try
			{
				if (in != null)
				{
					in.close();
				}
			}
			catch (final IOException ex)
			{
			}
		}
	}
	
	public static float[] readFileToFloatArr(final String fileName)
	{
		if (fileName == null)
		{
			return null;
		}
		
		final File file = new File(fileName);
		if (!file.exists())
		{
			return null;
		}
		
		if (!file.isFile())
		{
			return null;
		}
		
		if (!file.canRead())
		{
			return null;
		}
		
		final StringBuilder sb = new StringBuilder();
		BufferedReader bf = null;
		
		try
		{
			bf = new BufferedReader(new FileReader(file));
			String temp = null;
			while ((temp = bf.readLine()) != null)
			{
				// readLine strips line breaks and nothing is put back, so "1,2" followed by a line
				// "3" is read as "1,23"; values must be comma-separated, not newline-separated.
				sb.append(temp);
			}
			// Any exception from the parser is caught below and also yields null.
			return ToolsClassFormat.convertStrToFloatArr(sb.toString(), ",");
		}
		catch (final Exception ex)
		{
			return null;
		}
		finally
		{
			try
			{
				if (bf != null)
				{
					bf.close();
				}
			}
			catch (final IOException ex)
			{
			}
		}
	}
	
	/**
	 * Saving an array of doubles to the file, each double has a "," separator.
	 * 
	 * @param absolutePath
	 *            Should contain the file name.
	 * @param arrDouble
	 * @return Return the path of the file if success, otherwise return null.
	 */
	public static String saveFile(final String absolutePath, final double[] arrDouble)
	{
		if (absolutePath == null)
		{
			return null;
		}
		
		if (arrDouble == null)
		{
			return null;
		}
		
		final File f = new File(absolutePath);
		if (f.exists())
		{
			f.delete();
		}
		
		try
		{
			// A createNewFile failure is ignored because FileOutputStream below either creates the
			// file itself or throws, which returns null.
			f.createNewFile();
		}
		catch (final IOException e1)
		{
		}
		
		final StringBuilder builder = new StringBuilder();
		for (final double data : arrDouble)
		{
			builder.append(data);
			// Every value, the last included, is followed by a comma, so {1.0, 2.5} is written as
			// "1.0,2.5,".
			builder.append(",");
		}
		
		// Write the data to the file.
		FileOutputStream fos = null;
		try
		{
			fos = new FileOutputStream(f);
			// getBytes encodes with the platform default charset.
			fos.write(builder.toString().getBytes());
		}
		catch (final Exception e)
		{
			return null;
		}
		catch (final Error e)
		{
			// Errors such as OutOfMemoryError while building or writing are caught as well and
			// reported as null.
			return null;
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (final Exception ex)
				{
				}
			}
		}
		return absolutePath;
	}
	
	/**
	 * Saving an array of bytes to the file, each byte written as a double with a
	 * "," separator.
	 * 
	 * @param absolutePath
	 *            Should contain the file name.
	 * @param arrByte
	 * @return Return the path of the file if success, otherwise return null.
	 */
	public static String saveFile(final String absolutePath, final byte[] arrByte)
	{
		if (absolutePath == null)
		{
			return null;
		}
		
		if (arrByte == null)
		{
			return null;
		}
		
		final File f = new File(absolutePath);
		if (f.exists())
		{
			f.delete();
		}
		
		try
		{
			f.createNewFile();
		}
		catch (final IOException e1)
		{
		}
		
		final StringBuilder builder = new StringBuilder();
		for (final byte data : arrByte)
		{
			// Each signed byte is widened to a double before writing, so bytes {-1, 16} become
			// "-1.0,16.0,".
			builder.append((double) data);
			builder.append(",");
		}
		
		// Write the data to the file.
		FileOutputStream fos = null;
		try
		{
			fos = new FileOutputStream(f);
			fos.write(builder.toString().getBytes());
		}
		catch (final Exception e)
		{
			return null;
		}
		catch (final Error e)
		{
			return null;
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (final Exception ex)
				{
				}
			}
		}
		return absolutePath;
	}
	
	/**
	 * Save string to the file.
	 * 
	 * @param absolutePath
	 * @param data
	 * @return Return the path of the file if success, otherwise return null.
	 */
	public static String saveFile(final String absolutePath, final String data)
	{
		if (absolutePath == null)
		{
			return null;
		}
		
		if (data == null)
		{
			return null;
		}
		
		final File f = new File(absolutePath);
		if (f.exists())
		{
			f.delete();
		}
		
		try
		{
			f.createNewFile();
		}
		catch (final IOException e1)
		{
		}
		
		// Write the data to the file.
		FileOutputStream fos = null;
		try
		{
			fos = new FileOutputStream(f);
			fos.write(data.toString().getBytes());
		}
		catch (final Exception e)
		{
			return null;
		}
		catch (final Error e)
		{
			return null;
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (final Exception ex)
				{
				}
			}
		}
		return absolutePath;
	}
	
	public static void createFileWithByte(final String absolutePath, final byte[] bytes)
	{
		final File file = new File(absolutePath);
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		
		try
		{
			// 删除已有的旧文件
			if (file.exists())
			{
				file.delete();
			}
			
			// Failures here or in writing are only printed, and the method returns normally, so
			// callers get no signal that the write failed.
			file.createNewFile();
			
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(bytes);
			// flush pushes buffered bytes into fos before the finally block closes the streams.
			bos.flush();
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (fos != null)
			{
				try
				{
					fos.close();
				}
				catch (final IOException e1)
				{
					e1.printStackTrace();
				}
			}
			
			if (bos != null)
			{
				try
				{
					bos.close();
				}
				catch (final Exception e1)
				{
					e1.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 拷贝文件
	 * 
	 * @param is
	 *            输入流
	 * @param absolutePath
	 *            目标拷贝路径
	 */
	public static void copyFile(final InputStream is, final String absolutePath) throws Exception
	{
		// Null arguments are rejected before any file is opened; past this point FileOutputStream
		// creates or truncates the target.
		if (is == null || absolutePath == null)
		{
			throw new Exception("拷贝文件参数不合法");
		}
		
		// The same 512 KB size is used for the read buffer and the output buffer.
		final byte[] buffer = new byte[512 * 1024];
		final FileOutputStream fos = new FileOutputStream(absolutePath);
		final BufferedOutputStream bos = new BufferedOutputStream(fos, 512 * 1024);
		
		int len = 0;
		
		try
		{
			while ((len = is.read(buffer)) != -1)
			{
				bos.write(buffer, 0, len);
			}
			bos.flush();
		}
		catch (final Exception e)
		{
			// The original exception is kept as the cause.
			throw new Exception("拷贝文件出错", e);
		}
		finally
		{
			try
			{
				bos.close();
			}
			catch (final IOException ex)
			{
			}
			try
			{
				fos.close();
			}
			catch (final IOException ex)
			{
			}
			try
			{
				// The caller's input stream is closed on success and failure alike, so it cannot
				// be reused after this call.
				is.close();
			}
			catch (final IOException ex)
			{
			}
		}
	}
}
