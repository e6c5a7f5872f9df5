package vstc.SZSYS.utils.msg;

import java.util.ArrayList;
import java.util.List;

import vstc.SZSYS.bean.results.MsgMarkBean;

/**
 * The message centre's data of the current load: the marks the server has, and the result, the
 * number of messages fetched for them.
 */
public class MsgDataIns {
    private static MsgDataIns ins;
    private List<MsgMarkBean> msgmarkbeanList = new ArrayList<>();
    private int resultCount;

    public static synchronized MsgDataIns L() {
        if (ins == null) {
            ins = new MsgDataIns();
        }
        return ins;
    }

    public synchronized void ResultClear() {
        resultCount = 0;
    }

    public synchronized void addResult(int count) {
        resultCount += count;
    }

    public synchronized int getResultCount() {
        return resultCount;
    }

    public int get_MSGMARKBEAN_SIZE() {
        return msgmarkbeanList.size();
    }

    public List<MsgMarkBean> getMsgmarkbeanList() {
        return msgmarkbeanList;
    }

    public void setMsgmarkbeanList(List<MsgMarkBean> msgmarkbeanList) {
        this.msgmarkbeanList = msgmarkbeanList;
    }
}
