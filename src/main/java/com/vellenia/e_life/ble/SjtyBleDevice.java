/*
 * Drives a Bluetooth LE peripheral through one GATT service whose service, write and notify UUIDs
 * are fixed strings. Each public method builds a SendData from a two-character hex opcode and a
 * hex-string payload, then passes the frame from getSendCmd(2) to the inherited sendCommand
 * together with the caller's callback. Each call also passes a small AnalyticDataInterface that
 * names the notify characteristic and hands the reply back unchanged, so no reply is parsed here.
 * Payload fields are placed side by side, so the order of concatenation in each method fixes the
 * byte layout that is sent. Two private helpers turn an int into a fixed-width hex string with its
 * bytes reversed.
 */
package com.vellenia.e_life.ble;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.vellenia.blelibrary.base.impl.BaseDevice;
import com.vellenia.blelibrary.base.interfaces.AnalyticDataInterface;
import com.vellenia.blelibrary.base.interfaces.AnalyticDataInterface.ReturnDataInterface;
import com.vellenia.blelibrary.utils.CalendarUtil;
import com.vellenia.blelibrary.utils.StringHexUtils;

/**
 * 音箱的蓝牙外设类
 */

public class SjtyBleDevice extends BaseDevice {
    private static final String TAG = "SjtyBleDevice";
    /**
     * Set once in the constructor through the no-argument Handler constructor, which binds to the
     * calling thread's Looper; constructing this device on a thread without a Looper therefore
     * throws.
     */
    private Handler mHandler;
    /**
     * Passes both arguments to BaseDevice unchanged; this class keeps no reference of its own to
     * the GATT object.
     */
    public SjtyBleDevice(Context context, BluetoothGatt bluetoothGatt) {
        super(context, bluetoothGatt);
        mHandler = new Handler();
    }

    @Override
    public String getServiceUUID() {
        // Written in the Bluetooth base-UUID form; the service, notify and write UUIDs differ only
        // in their short id (AAE0, AAE2, AAE1).
        return "0000AAE0-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String getNotifyUUID() {
        // Every command's AnalyticDataInterface returns this value from notifiUuId, so every reply
        // handled in this class comes from this one characteristic.
        return "0000AAE2-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String getWriteUUID() {
        return "0000AAE1-0000-1000-8000-00805f9b34fb";
    }

    private final int token = 1;

    /**
     * 将int数据按字节高低位反转后转换为十六进制的字符串
     *@param dataTen 数据
     *@param digitHex 字符串长度（以字节为单位）
     *@param negative 是否存在负数
     *@return {@link String}
     **/
    private String highToLow(int dataTen, int digitHex, boolean negative){
        // An int holds at most four bytes, so any wider field is rejected with an unchecked
        // RuntimeException instead of being truncated.
        if (digitHex > 4){
            throw new RuntimeException("digitHex最大值为4");
        }
        // Sized for the four-byte maximum; only the first digitHex slots are filled, and arr[0]
        // holds the least significant byte.
        int[] arr = new int[4];
        int result = 0;
        //要最多4字节
        for (int i = 0; i < digitHex; i++) {
            // Takes byte i counting from the low end. For example, 0x0102 with digitHex 2 gives
            // arr[0]=0x02 and arr[1]=0x01; bytes above digitHex are dropped.
            arr[i] = ((dataTen >> (i * 8)) & 0xFF);
        }
        //把位置都弄反 10 00 05 40
        for (int i = 0; i < digitHex; i++) {
            // Moves arr[i] to byte position digitHex-1-i, which reverses the byte order: 0x0102
            // over two bytes becomes 0x0201, and 0x12345678 over four bytes becomes 0x78563412.
            result |= (arr[i] << ((digitHex - 1 - i) * 8));
        }
        //不存在负数
        if (!negative){
            // With negative false, the swapped value is formatted directly and padded with zeros
            // to digitHex*2 hex digits.
            return ten2HexStr(result, digitHex);
        }
        //负数时把符号位移到结果的最高位
        result |= (dataTen >> 31 << (digitHex * 8 - 1));
        return ten2HexStr(result, digitHex);
    }

    /**
     * 转回复发格式的数字字符串
     *@param data int数据
     *@param digitHex 字符串转换后的总字节数（有无负数要考虑）
     *@return {@link String}
     **/
    private String ten2HexStr(int data, int digitHex){
        // Same width limit as highToLow. A digitHex of 0 or less matches none of the branches
        // below, so strHex stays empty and no padding is added.
        if (digitHex > 4){
            throw new RuntimeException("digitHex最大值为4");
        }
        String strHex = "";
        // Masking to the field width stops toHexString from emitting the sign-extended upper bits
        // of a negative int. For example, -1 with digitHex 1 gives "ff" rather than "ffffffff".
        if (digitHex == 1){
            strHex = Integer.toHexString(data & 0x000000ff);
        } else if (digitHex == 2){
            strHex = Integer.toHexString(data & 0x0000ffff);
        } else if (digitHex == 3){
            strHex = Integer.toHexString(data & 0x00ffffff);
        } else if (digitHex == 4){
            // With four bytes the mask keeps all 32 bits, so a negative value prints its full
            // eight-digit two's-complement form.
            strHex = Integer.toHexString(data & 0xffffffff);
        }
        int len = strHex.length();
        // toHexString drops leading zeros and writes lowercase digits, so the result is padded on
        // the left to exactly digitHex*2 characters. For example, 5 with digitHex 2 yields "5",
        // which gets three zeros prepended to become "0005".
        if (len < digitHex * 2){
            //前面填充好0 到 总字符数
            for (int i = 0; i < digitHex * 2 - len; i++) {
                strHex = "0" + strHex;
            }
        }
        // Logs every formatted value at error level with the label highToLow, whichever method
        // called this.
        Log.e(TAG, "===highToLow: " + strHex);
        return strHex;
    }

    /**
     * 同步蓝牙与本机标准时间
     **/
    public void synchronizationTime(ReturnDataInterface returnDataInterface) {
        // Opcode F1. The payload is the year from the two-byte helper, followed by month, day,
        // weekday, hour, minute and second from the one-byte helper.
        SendData sendData = new SendData("F1");
        // Each field comes from its own CalendarUtil call, not from one shared snapshot of the
        // time.
        int year = CalendarUtil.getYear();
        String strYear = StringHexUtils.ten2SixteenOfTwoByte(year);

        int month = CalendarUtil.getMonth();
        String strMonth = StringHexUtils.ten2SixteenOfOneByte(month);

        int day = CalendarUtil.getDay();
        String strDay = StringHexUtils.ten2SixteenOfOneByte(day);

        // The weekday is lowered by one before encoding, so the device gets CalendarUtil's weekday
        // number minus one.
        int week = CalendarUtil.getWeekOfDate() - 1;
        String strWeek = StringHexUtils.ten2SixteenOfOneByte(week);

        int hour = CalendarUtil.getHours();
        String strHour = StringHexUtils.ten2SixteenOfOneByte(hour);

        int minute = CalendarUtil.getMinites();
        String strMinute = StringHexUtils.ten2SixteenOfOneByte(minute);

        int sec = CalendarUtil.getSec();
        String strSec = StringHexUtils.ten2SixteenOfOneByte(sec);

        // This concatenation order is the order the fields are sent: year, month, day, weekday,
        // hour, minute, second.
        sendData.setContentStr(strYear + strMonth + strDay + strWeek + strHour + strMinute + strSec);
        Log.e(TAG, "===synchronizationTime:year: " + strYear
                + " Month: " + strMonth
                + " day: " + strDay
                + " week: " + strWeek
                + " hour: " + strHour
                + " minute: " + strMinute
                + " second: " + strSec
        );
        // Unlike the other commands, this call uses the raw AnalyticDataInterface and
        // ReturnDataInterface types, so the reply string is passed on with no generic cast at all.
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public Object analyticData(String data) {
                // The reply string is returned as it arrives; turning it into time fields is left
                // to the caller's callback.
                return data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        // getSendCmd(2) is called again here to log the frame, in addition to the call that
        // produced the frame that was sent.
        Log.d(TAG, "===发送数据:同步时间: " + sendData.getSendCmd(2));
    }

    /**
     * 设置音乐播放状态
     **/
    public <T> void setMusicStatus(int value, ReturnDataInterface<T> returnDataInterface) {
        // Opcode F2 with a single one-byte value. The value is not range-checked here; it goes
        // straight to the one-byte helper.
        SendData sendData = new SendData("F2");
        sendData.setContentStr(StringHexUtils.ten2SixteenOfOneByte(value));
        // Shared send pattern used by every command below: the frame from getSendCmd(2), the
        // caller's callback, and a parser tied to the notify characteristic.
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                // The cast is unchecked and erased at runtime, so the reply String comes back as
                // is. The caller's T must be String or a supertype, or a ClassCastException
                // appears wherever the caller uses the value.
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:设置音乐播放状态: " + sendData.getSendCmd(2));
    }

    /**
     * 设置设备音量
     **/
    public <T> void setDeviceVolume(int value, ReturnDataInterface<T> returnDataInterface) {
        // Opcode F3. The volume is sent as one byte with no bounds check, so out-of-range input is
        // encoded by whatever StringHexUtils does with it.
        SendData sendData = new SendData("F3");
        sendData.setContentStr(StringHexUtils.ten2SixteenOfOneByte(value));
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        // Unlike the other logs, this one records the decimal input next to the encoded frame, so
        // the two can be compared.
        Log.d("TAG", "===发送数据:设置设备音量: " + value + " 指令: " + sendData.getSendCmd(2));
    }

    /**
     * 查询音乐状态
     **/
    public <T> void queryMusicStatus(ReturnDataInterface<T> returnDataInterface) {
        // Opcode F4. Like the other queries here, it sends the single filler byte "00" as content
        // and delivers the raw reply to the callback.
        SendData sendData = new SendData("F4");
        sendData.setContentStr("00");
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:查询音乐状态: " + sendData.getSendCmd(2));
    }

    /**
     * 设置灯开关
     **/
    public <T> void setLampSwitch(int value, ReturnDataInterface<T> returnDataInterface) {
        // Opcode F5 with one byte holding the switch value as given.
        SendData sendData = new SendData("F5");
        sendData.setContentStr(StringHexUtils.ten2SixteenOfOneByte(value));
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:设置灯开关: " + sendData.getSendCmd(2));
    }

    /**
     * 设置RGB颜色
     **/
    public <T> void setRGB(int redValue, int greenValue, int blueValue, ReturnDataInterface<T> returnDataInterface) {
        // Opcode F6. The payload is three one-byte fields, always in red, green, blue order;
        // swapping the arguments swaps the colour channels that are sent.
        SendData sendData = new SendData("F6");
        sendData.setContentStr(StringHexUtils.ten2SixteenOfOneByte(redValue) + StringHexUtils.ten2SixteenOfOneByte(greenValue) + StringHexUtils.ten2SixteenOfOneByte(blueValue));
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:设置RGB颜色: " + sendData.getSendCmd(2));
    }

    /**
     * 设置灯光亮度
     **/
    public <T> void setLightBrightness(int value, ReturnDataInterface<T> returnDataInterface) {
        // Opcode F7 with one brightness byte, which is not range-checked.
        SendData sendData = new SendData("F7");
        sendData.setContentStr(StringHexUtils.ten2SixteenOfOneByte(value));
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:设置灯光亮度: " + sendData.getSendCmd(2));
    }

    /**
     * 设置灯光模式
     **/
    public <T> void setLightMode(int value, ReturnDataInterface<T> returnDataInterface) {
        // Opcode F8 with one byte for the light mode number.
        SendData sendData = new SendData("F8");
        sendData.setContentStr(StringHexUtils.ten2SixteenOfOneByte(value));
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:设置灯光模式: " + sendData.getSendCmd(2));
    }

    /**
     * 查询灯光状态
     **/
    public <T> void queryLightStatus(ReturnDataInterface<T> returnDataInterface) {
        // Opcode F9 with the "00" filler byte; the light state arrives as the unparsed reply
        // string.
        SendData sendData = new SendData("F9");
        sendData.setContentStr("00");
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:查询灯光状态: " + sendData.getSendCmd(2));
    }

    /**
     * 设置助眠定时
     **/
    public <T> void setSleeping(int hour, int minute, int second, int week
        , int endHour, int endMinute, int endSecond, int switchStatus
        , ReturnDataInterface<T> returnDataInterface) {
        // Opcode FA, carrying eight one-byte fields. None is validated here, so an hour outside
        // 0–23 is encoded and sent just the same.
        SendData sendData = new SendData("FA");
        sendData.setContentStr(
                StringHexUtils.ten2SixteenOfOneByte(hour)   //加载时
                + StringHexUtils.ten2SixteenOfOneByte(minute)  //加载分
                + StringHexUtils.ten2SixteenOfOneByte(second)  //加载秒
                + StringHexUtils.ten2SixteenOfOneByte(week)    //加载星期
                + StringHexUtils.ten2SixteenOfOneByte(endHour)    //加载结束时
                + StringHexUtils.ten2SixteenOfOneByte(endMinute)    //加载结束分
                + StringHexUtils.ten2SixteenOfOneByte(endSecond)    //加载结束秒
                + StringHexUtils.ten2SixteenOfOneByte(switchStatus) //结束时开关机
        );
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:设置助眠定时: " + sendData.getSendCmd(2));
    }

    /**
     * 设置试听音乐
     **/
    public <T> void setListenToMusic(int musicId, int musicVolume, int switchStatus
            , ReturnDataInterface<T> returnDataInterface) {
        // Opcode FB, carrying three one-byte fields: musicId first, then musicVolume, then
        // switchStatus.
        SendData sendData = new SendData("FB");
        sendData.setContentStr(
                StringHexUtils.ten2SixteenOfOneByte(musicId)
                + StringHexUtils.ten2SixteenOfOneByte(musicVolume)
                + StringHexUtils.ten2SixteenOfOneByte(switchStatus)
        );
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:试听音乐: " + sendData.getSendCmd(2));
    }

    /**
     * 查询助眠定时
     **/
    public <T> void querySleeping(ReturnDataInterface<T> returnDataInterface) {
        // Opcode FC with the "00" filler byte; the sleep-timer list comes back as one raw string.
        SendData sendData = new SendData("FC");
        sendData.setContentStr("00");
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:查询助眠定时: " + sendData.getSendCmd(2));
    }

    /**
     * 删除助眠定时
     **/
    public <T> void deleteSleeping(int index, ReturnDataInterface<T> returnDataInterface) {
        // Opcode FD. The index selecting the sleep timer is sent as one byte without a bounds
        // check.
        SendData sendData = new SendData("FD");
        sendData.setContentStr(StringHexUtils.ten2SixteenOfOneByte(index));
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:删除助眠定时: " + sendData.getSendCmd(2));
    }

    /**
     * 设置闹钟定时
     **/
    public <T> void setAlarm(int hour, int minute, int second, int week
                                , int endHour, int endMinute, int endSecond, int switchStatus
                                , ReturnDataInterface<T> returnDataInterface) {
        // Opcode FE. It uses the same eight-field layout as setSleeping, but builds each field
        // into a local variable first.
        SendData sendData = new SendData("FE");
        String strHour = StringHexUtils.ten2SixteenOfOneByte(hour);

        String strMinute = StringHexUtils.ten2SixteenOfOneByte(minute);

        String strSecond = StringHexUtils.ten2SixteenOfOneByte(second);

        String strWeek = StringHexUtils.ten2SixteenOfOneByte(week);

        String strEndHour = StringHexUtils.ten2SixteenOfOneByte(endHour);

        String strEndMinute = StringHexUtils.ten2SixteenOfOneByte(endMinute);

        String strEndSecond = StringHexUtils.ten2SixteenOfOneByte(endSecond);

        String strSwitchStatus = StringHexUtils.ten2SixteenOfOneByte(switchStatus);

        // The concatenation order is the order the fields are sent, and it matches setSleeping
        // field for field. Reordering these variables changes the bytes on the wire.
        sendData.setContentStr(strHour + strMinute + strSecond + strWeek + strEndHour + strEndMinute + strEndSecond + strSwitchStatus);
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:设置闹钟定时: " + sendData.getSendCmd(2));
    }

    /**
     * 查询闹钟定时
     **/
    public <T> void queryAlarm(ReturnDataInterface<T> returnDataInterface) {
        // Opcode FF with the "00" filler byte; the alarm list comes back unparsed.
        SendData sendData = new SendData("FF");
        sendData.setContentStr("00");
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:查询闹钟定时: " + sendData.getSendCmd(2));
    }

    /**
     * 删除闹钟定时
     **/
    public <T> void deleteAlarm(int index, ReturnDataInterface<T> returnDataInterface) {
        // Opcode E1 deletes an alarm chosen by a one-byte index, mirroring deleteSleeping with FD.
        SendData sendData = new SendData("E1");
        sendData.setContentStr(StringHexUtils.ten2SixteenOfOneByte(index));
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:删除闹钟定时: " + sendData.getSendCmd(2));
    }

    /**
     * 设置数码管时间格式
     **/
    public <T> void setTimeFormat(int format, ReturnDataInterface<T> returnDataInterface) {
        // Opcode E2 with one byte holding the display time format.
        SendData sendData = new SendData("E2");
        sendData.setContentStr(StringHexUtils.ten2SixteenOfOneByte(format));
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:设置数码管时间格式: " + sendData.getSendCmd(2));
    }

    /**
     * 设置数码管亮度
     **/
    public <T> void setNixieTubeBrightness(int brightness, ReturnDataInterface<T> returnDataInterface) {
        // Opcode E3 with one byte holding the display brightness.
        SendData sendData = new SendData("E3");
        sendData.setContentStr(StringHexUtils.ten2SixteenOfOneByte(brightness));
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:设置数码管亮度: " + sendData.getSendCmd(2));
    }

    /**
     * 设置日出/日落预览
     **/
    public <T> void setSunriseOrSunsetPreview(int status, int frequency, ReturnDataInterface<T> returnDataInterface) {
        // Opcode E4, carrying two one-byte fields: status first, then frequency.
        SendData sendData = new SendData("E4");
        sendData.setContentStr(StringHexUtils.ten2SixteenOfOneByte(status) + StringHexUtils.ten2SixteenOfOneByte(frequency));
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:设置日出/日落预览: " + sendData.getSendCmd(2));
    }

    /**
     * 查询数码管状态
     **/
    public <T> void queryNixieTubeStatus(ReturnDataInterface<T> returnDataInterface) {
        // Opcode E5 with the "00" filler byte.
        SendData sendData = new SendData("E5");
        sendData.setContentStr("00");
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:查询数码管状态: " + sendData.getSendCmd(2));
    }

    /**
     * 设置EQ
     **/
    public <T> void setEQ(int index, int eqMode, ReturnDataInterface<T> returnDataInterface) {
        // Opcode E6, carrying two one-byte fields: index first, then eqMode.
        SendData sendData = new SendData("E6");
        sendData.setContentStr(StringHexUtils.ten2SixteenOfOneByte(index) + StringHexUtils.ten2SixteenOfOneByte(eqMode));
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:设置EQ: " + sendData.getSendCmd(2));
    }

    /**
     * 设置自定义EQ
     **/
    public <T> void setCustomEQ(int index, int gain, int q, ReturnDataInterface<T> returnDataInterface) {
        // Opcode E7, carrying three one-byte fields: index, gain and q, in that order. A negative
        // gain goes straight to the one-byte helper, so its encoding depends on that helper.
        SendData sendData = new SendData("E7");
        sendData.setContentStr(StringHexUtils.ten2SixteenOfOneByte(index) + StringHexUtils.ten2SixteenOfOneByte(gain)  + StringHexUtils.ten2SixteenOfOneByte(q));
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:设置自定义EQ: " + sendData.getSendCmd(2));
    }

    /**
     * 查询EQ
     **/
    public <T> void queryEQ(ReturnDataInterface<T> returnDataInterface) {
        // Opcode E8 with the "00" filler byte; the EQ settings come back as the raw reply.
        SendData sendData = new SendData("E8");
        sendData.setContentStr("00");
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:查询EQ: " + sendData.getSendCmd(2));
    }

    /**
     * 查询设备基础信息
     **/
    public <T> void queryDeviceStatus(ReturnDataInterface<T> returnDataInterface) {
        // Opcode ED, with the "00" filler byte like the other queries.
        SendData sendData = new SendData("ED");
        sendData.setContentStr("00");
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:查询设备基础信息: " + sendData.getSendCmd(2));
    }

    /**
     * 关闭闹铃
     **/
    public <T> void stopAlarm(ReturnDataInterface<T> returnDataInterface) {
        // Opcode EA. It takes no argument and sends the "00" filler byte.
        SendData sendData = new SendData("EA");
        sendData.setContentStr("00");
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:关闭闹铃: " + sendData.getSendCmd(2));
    }

    /**
     * 贪睡(用于闹钟铃响时,手机上可点击贪睡后在9分钟后闹钟重新响起)
     **/
    public <T> void setSnooze(ReturnDataInterface<T> returnDataInterface) {
        // Opcode EB. Like stopAlarm, it takes no argument and sends only the "00" filler byte.
        SendData sendData = new SendData("EB");
        sendData.setContentStr("00");
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:贪睡(用于闹钟铃响时,手机上可点击贪睡后在9分钟后闹钟重新响起): " + sendData.getSendCmd(2));
    }

    /**
     * 设置音乐试听音量
     **/
    public <T> void setListenToTheVolume(int volume, ReturnDataInterface<T> returnDataInterface) {
        // Opcode EC with one volume byte, which is not range-checked.
        SendData sendData = new SendData("EC");
        sendData.setContentStr(StringHexUtils.ten2SixteenOfOneByte(volume));
        sendCommand(sendData.getSendCmd(2), returnDataInterface, new AnalyticDataInterface<T>() {
            @Override
            public String notifiUuId() {
                return getNotifyUUID();
            }

            @Override
            public T analyticData(String data) {
                return (T) data;
            }

            @Override
            public String getTopString() {
                return "";
            }
        });
        Log.d("TAG", "===发送数据:设置音乐试听音量: " + sendData.getSendCmd(2));
    }


}
