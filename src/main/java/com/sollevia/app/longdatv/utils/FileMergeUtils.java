/*
 * Joins audio files into one output file by raw byte copy: the first input is copied whole, then
 * each later input is appended in list order through the same 2048-byte buffer. No header or
 * content is parsed or rewritten. The output file is created or truncated when opened, and an
 * empty list returns null before any file is touched.
 */
package com.sollevia.app.longdatv.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class FileMergeUtils {
    /**
     * 合并wav文件
     *
     * @param url      待合并的文件
     * @param fileName 合并后的文件
     * @return 合并后的文件，列表为空时返回 null
     */
    public static File mergeWav(List<File> url, File fileName) throws IOException {
        if (url.size() < 1)
            return null;
        // This stream is opened outside the try, so the finally block still closes it if opening
        // the output fails.
        FileInputStream fileInputStream = new FileInputStream(url.get(0));
        FileOutputStream fileOutpuStream = null;
        try {
            fileOutpuStream = new FileOutputStream(fileName);
            int len;

            //第一个wav文件不处理
            byte[] buffer = new byte[2048];
            while ((len = fileInputStream.read(buffer)) > -1) {
                fileOutpuStream.write(buffer, 0, len);
            }

            fileInputStream.close();

            for (int i = 1; i < url.size(); i++) {
                FileInputStream fin = new FileInputStream(url.get(i));
                try {
                    while ((len = fin.read(buffer)) > -1) {
                        fileOutpuStream.write(buffer, 0, len);
                    }
                } finally {
                    fin.close();
                }
            }

            fileOutpuStream.flush();
        } finally {
            fileInputStream.close();
            if (fileOutpuStream != null)
                fileOutpuStream.close();
        }
        return fileName;
    }

}
