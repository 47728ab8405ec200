/*
 * Plain holder for a server reply: a status code, a message, two integer flags and a
 * string-to-string map, each exposed through a getter and a setter.
 */
package trip.record.ueight.entity;

import java.util.Map;

public class AdConfigModel {

    /**
     * Named status values for comparing with getCode; this class never checks code against them
     * itself.
     */
    public static final int SUCCESSCODE = 200;
    public static final int USEREXISTCODE = 1;
    public static final int ERRORCODE = 0;

    private int code;
    private int vacation;
    private int closeAd;
    private String msg;
    private Map<String, String> obj;

    public int getCloseAd() {
        return this.closeAd;
    }

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    /**
     * Returns the stored map itself, which stays null until setObj runs.
     */
    public Map<String, String> getObj() {
        return this.obj;
    }

    public int getVacation() {
        return this.vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }
}
