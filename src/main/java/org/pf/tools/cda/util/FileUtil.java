package org.pf.tools.cda.util;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.pf.application.ApplicationContext;
import org.pf.file.FileFinder;
import org.pf.file.FileLocator;
import org.pf.logging.Logger;

public class FileUtil extends org.pf.file.FileUtil
{
 private static FileUtil soleInstance = new FileUtil();

 public static FileUtil instance()
 { return soleInstance; }

 /**
  * protected, not private, so subclasses can be created; instance() still returns the sole
  * instance.
  */
 protected FileUtil()
 { }

 /** copies the file with the given name into the specified directory if it does not exist there yet.
  * the source is the location found by FileFinder. nothing happens if the file already exists in the
  * destination directory or cannot be found. copy errors are logged.
  */
 public void copyFileIfNecessary(String destDir, String filename)
 {
  File    file = new File(destDir, filename);
  // an existing file is never overwritten.
  if (!file.exists())
  {
   URL     worksetURL = FileFinder.locateFile(filename);
   // a file FileFinder cannot locate is skipped silently.
   if (worksetURL != null)
   {
    if (getLogger().isLoggingDebugs())
     getLogger().logDebug("Found "+filename+" at: "+worksetURL.toString());
    FileLocator worksetLocator = FileLocator.create(worksetURL.toString());
    try
    { current().copyFile(worksetLocator, file, true); }
    catch (IOException ioe)
    { getLogger().logException(ioe); }
   }
  }
 }
 protected Logger getLogger()
 { return appContext().getLogger(); }
 protected ApplicationContext appContext()
 { return ApplicationContext.current(); }
}
