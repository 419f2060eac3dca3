/*
 * Builds timestamp strings and manages a media folder under the public DCIM directory, with image,
 * voice and video subfolders created on first use. deleteFile removes either a single file or a
 * whole directory tree by routing to deleteSingleFile or to the recursive deleteDirectory.
 * Failures are shown to the user as Toasts through the App context, and successes are only logged.
 * The delete methods therefore need a thread with a Looper, normally the main thread.
 */
package com.garvebex.life.util;

import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.garvebex.life.ui.base.App;

import java.io.File;
import java.util.Calendar;

/**
 * 文件目录创建、删除工具类
 */
public class FileUtils {
    /**
     * 获取当前年月日_时分秒的时间戳，如果是单个的字段前面补零
     */
    public static String getTimestamp() {
        // The result has the shape yyyyMMdd_HHmmss, with each field padded to two digits, taken
        // from the default time zone.
        Calendar mCalendar = Calendar.getInstance();

        int mYear = mCalendar.get(Calendar.YEAR);
        int mMonth = mCalendar.get(Calendar.MONTH);
        int mDay = mCalendar.get(Calendar.DATE);
        int mMinute = mCalendar.get(Calendar.MINUTE);
        int mHour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int mSecond = mCalendar.get(Calendar.SECOND);

        String sYeay;
        String sMonth;
        String sDay;
        String sMinute;
        String sHour;
        String sSecond;

        sYeay = "" + ((mYear < 10) ? ("0" + mYear) : mYear);
        // Calendar.MONTH counts from 0, so the index is raised by 1 before padding: index 2
        // becomes "03".
        sMonth = "" + (((mMonth + 1) < 10) ? ("0" + (mMonth + 1)) : (mMonth + 1));
        sDay = "" + ((mDay < 10) ? ("0" + mDay) : mDay);
        sMinute = "" + ((mMinute < 10) ? ("0" + mMinute) : mMinute);
        sHour = "" + ((mHour < 10) ? ("0" + mHour) : mHour);
        sSecond = "" + ((mSecond < 10) ? ("0" + mSecond) : mSecond);

        // Hours are placed before minutes here, although they were read in the other order.
        return sYeay + sMonth + sDay + "_" + sHour + sMinute + sSecond;
    }

    public static File getImageDir() {
        // mkdir creates only one level, which is enough because getAppMediaDir has just made the
        // parent; getVoiceDir and getVideoDir work the same way.
        File result = new File(getAppMediaDir().getPath() + "/image");
        if (!result.exists()) {
            result.mkdir();
        }
        return result;
    }

    public static File getVoiceDir() {
        File result = new File(getAppMediaDir().getPath() + "/voice");
        if (!result.exists()) {
            result.mkdir();
        }
        return result;
    }

    public static File getVideoDir() {
        File result = new File(getAppMediaDir().getPath() + "/video");
        if (!result.exists()) {
            result.mkdir();
        }
        return result;
    }

    /**
     * 删除文件（包括文件与目录）
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // A missing path shows a Toast and returns false without touching anything.
        if (!file.exists()) {
            Toast.makeText(App.getAppContext(), "删除文件失败:" + filePath + "不存在！", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (file.isFile()) {
                //为文件时调用删除文件方法
                return deleteSingleFile(filePath);
            } else {
                //为目录时调用删除目录方法
                return deleteDirectory(filePath);
            }
        }
    }

    public static File getAppMediaDir() {
        //DCIM下的媒体库目录，不存在时创建
        File parentDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/美潮媒体库");
        if (!parentDir.exists()) {
            parentDir.mkdir();
        }
        return parentDir;
    }

    /**
     * 删除单个文件
     *
     * @return 单个文件删除成功返回true，否则返回false
     */
    private static boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
                return true;
            } else {
                Toast.makeText(App.getAppContext(), "删除单个文件" + filePath + "失败！", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(App.getAppContext(), "删除单个文件失败：" + filePath + "不存在！", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 删除目录及目录下的文件
     *
     * @param filePath 要删除的目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    private static boolean deleteDirectory(String filePath) {
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            // A trailing separator is added when it is missing; java.io.File drops it again, so
            // only the Toasts and the log show it.
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            Toast.makeText(App.getAppContext(), "删除目录失败：" + filePath + "不存在！", Toast.LENGTH_SHORT).show();
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Deletion is depth first, because a directory must be empty before it can be deleted; the
        // loop stops at the first failure, and entries already deleted stay gone.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteSingleFile(files[i].getAbsolutePath());
                if (!flag) break;
            } //删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        // A failed child leaves this directory in place and returns false, after the child's own
        // Toast and this second one.
        if (!flag) {
            Toast.makeText(App.getAppContext(), "删除目录失败！", Toast.LENGTH_SHORT).show();
            return false;
        }
        //删除当前目录
        if (dirFile.delete()) {
            Log.e("--Method--", "Copy_Delete.deleteDirectory: 删除目录" + filePath + "成功！");
            return true;
        } else {
            Toast.makeText(App.getAppContext(), "删除目录：" + filePath + "失败！", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
