/*
 * Reads the hospital's settings from a JSON asset and formats schedule times. loadConfig parses
 * the file once into a static JSONObject, which all later calls and loadConfigItem share.
 * getScheduleTime only joins schedule fields.
 */
package com.evtario.patientbase.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.seldafen.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取医院的配置文件（assets/config.json），读一次后缓存
 */
public class BasePatientUtil {
    private static final String CONFIG_FILE = "config.json";
    /**
     * Shared by every caller after the first load. It is set to an empty object when reading
     * fails, so a failure is not retried.
     */
    private static JSONObject sConfig;

    protected static JSONObject loadConfig(Context context) {
        if (sConfig == null) {
            try {
                InputStream in = context.getAssets().open(CONFIG_FILE);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // read returns -1 at the end of the stream, which ends the copy; the 4096-byte
                // buffer only bounds each chunk.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                sConfig = JSONObject.parseObject(out.toString("UTF-8"));
            } catch (IOException e) {
                Logger.e("loadConfig, " + e.getMessage());
                sConfig = new JSONObject();
            }
        }
        return sConfig;
    }

    /**
     * "config_items"里的一项，没有时为null
     */
    public static String loadConfigItem(Context context, String key) {
        JSONObject items = loadConfig(context).getJSONObject("config_items");
        // fastjson's getString gives the value's text, so a number 1 under the key comes back as
        // "1".
        return items == null ? null : items.getString(key);
    }

    /**
     * 排班的就诊时间，如"2024-05-10 周五 上午"；没有日期时为空串
     */
    public static String getScheduleTime(DoctorSchedule schedule) {
        // Without a date nothing is shown. Week and noon are each added with a space only when
        // present, so date D with noon N and no week gives "D N".
        if (TextUtils.isEmpty(schedule.getSchedule_date())) {
            return "";
        }
        StringBuilder sb = new StringBuilder(schedule.getSchedule_date());
        if (!TextUtils.isEmpty(schedule.getWeek())) {
            sb.append(' ').append(schedule.getWeek());
        }
        if (!TextUtils.isEmpty(schedule.getNoon())) {
            sb.append(' ').append(schedule.getNoon());
        }
        return sb.toString();
    }
}
