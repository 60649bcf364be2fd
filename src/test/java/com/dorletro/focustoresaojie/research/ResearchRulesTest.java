/*
 * Checks the input rules of the survey and JF screens, using the `Surveys` helpers and the
 * inherited `main` and `backend` fields. These rules are: required questions on submit, emoji
 * removal from text answers, and JF field formats. One test checks two things: an incomplete
 * survey may be confirmed but is then refused for an empty required question, and the JF
 * questionnaire refuses a blank answer without asking. A refusal is proven by toasts, by an
 * unchanged dialog count and by the backend rows that were or were not written.
 */
package com.dorletro.focustoresaojie.research;

import static com.dorletro.focustoresaojie.Host.hub;
import static com.dorletro.focustoresaojie.research.Surveys.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.LoggedInTest;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.CustomerActivity;
import com.dorletro.focustoresaojie.activity.JfActivity;
import com.dorletro.focustoresaojie.activity.ResearchListActivity;
import com.dorletro.focustoresaojie.activity.ResearchQuestionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ResearchRulesTest extends LoggedInTest {
    /** A survey may be sent incomplete, but the stand-in refuses a required question left empty; the JF one is refused at once. */
    @Test
    public void requiredQuestionsMustBeAnswered() {
        // The hub is kept so its JF button can be tapped after the survey part.
        CustomerActivity hub = hub(main, "好又多便利店");
        Host.click(hub.findViewById(R.id.researchBtn));
        ResearchQuestionActivity form = open(Host.next(ResearchListActivity.class), "春节备货意向调查");
        // Only the third question is answered, leaving question 1 empty.
        type(block(form, 2), "年货已备");
        Host.click(form.findViewById(R.id.titlebar_tv_right));
        // Incomplete answers still get a confirm prompt, and the test accepts it.
        assertEquals("您还有未完成选项，是否提交", answer(true));
        assertTrue(Host.await(() -> "第1题为必填项".equals(Host.toast())));
        assertFalse(form.isFinishing());
        // The refusal leaves the form open and writes no result for survey 2.
        assertNull(backend.where("researchResults", "storeId", "101").stream().filter(x -> x.getIntValue("researchId") == 2).findFirst().orElse(null));
        Host.click(hub.findViewById(R.id.signUpJfBtn));
        // The hub shop's JF form goes straight on with next, without a new check.
        Host.click(Host.next(JfActivity.class).findViewById(R.id.jfNextBtn));
        ResearchQuestionActivity jf = Host.next(ResearchQuestionActivity.class);
        // The JF questionnaire opens prefilled, and block 3 is cleared to make one answer blank.
        assertEquals("陈小明", text(block(jf, 3), R.id.edt_edittext_content));
        type(block(jf, 3), "");
        int dialogs = ShadowDialog.getShownDialogs().size();
        Host.click(jf.findViewById(R.id.titlebar_tv_right));
        assertEquals("此问卷所有问题均为必填，请全部填写！", Host.toast());
        // An unchanged dialog count shows the refusal comes before any confirm prompt.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** A text or multi-line answer typed with an emoji keeps every other character. */
    @Test
    public void textAnswersDropOnlyTheEmoji() {
        Host.click(hub(main, "好又多便利店").findViewById(R.id.researchBtn));
        ResearchQuestionActivity form = open(Host.next(ResearchListActivity.class), "门店经营情况调查");
        // An emoji written as a surrogate pair, and a single-char symbol below, must both be
        // removed while every other character stays.
        type(block(form, 2), "陈\uD83D\uDE00建国");
        type(block(form, 3), "客流\u2600减少\n需要促销");
        assertEquals("陈建国|客流减少\n需要促销", text(block(form, 2), R.id.edt_edittext_content) + "|"
                + text(block(form, 3), R.id.edt_edittext_content));
    }

    /** The JF form refuses each malformed field before asking; at the bounds (15-digit ID, 19-digit card) it asks. */
    @Test
    public void jfFieldsAreCheckedBeforeTheyAreSent() {
        Host.click(hub(main, "湖畔烟酒店").findViewById(R.id.signUpJfBtn));
        JfActivity jf = Host.next(JfActivity.class);
        // This shop has no saved JF data, so the form opens blank.
        assertEquals("", text(jf, R.id.jfNameEt));
        // Each case breaks one field, keeping the rest valid. These are a space-only name, a
        // 10-digit mobile, a 16-digit ID and a 14-digit card. The fifth entry is the toast
        // expected for that field.
        String[][] cases = {{" ", "13900000102", "330106850505234", "6222021202007654321", "请填写姓名"},
                {"刘芳", "1390000010", "330106850505234", "6222021202007654321", "请填写正确的手机号码"},
                {"刘芳", "13900000102", "3301068505052345", "6222021202007654321", "请填写正确的身份证号码"},
                {"刘芳", "13900000102", "330106850505234", "62220212020076", "请填写正确的银行卡账号"}};
        for (String[] c : cases) {
            enter(jf, c);
            assertEquals(c[4], Host.toast());
        }
        // The refused attempts leave the shop's `status` false.
        assertFalse(backend.find("businessInfo", "shopId", "102").getBooleanValue("status"));
        // A 15-digit ID and a 19-digit card sit at the accepted bounds, so this check passes.
        enter(jf, new String[]{"刘芳", "13900000102", "330106850505234", "6222021202007654321"});
        assertTrue(Host.await(() -> "审核通过".equals(Host.toast())));
        // The ID is stored exactly as typed.
        assertEquals("330106850505234", backend.find("businessInfo", "shopId", "102").getString("identtityCard"));
    }

    /**
     * Only the first four entries of `fields` are used, so the test cases can carry their expected
     * toast as a fifth.
     */
    private static void enter(JfActivity jf, String[] fields) {
        int[] ids = {R.id.jfNameEt, R.id.jfTelEt, R.id.jfIdNumEt, R.id.jfBankNumEt};
        for (int i = 0; i < ids.length; i++) ((EditText) jf.findViewById(ids[i])).setText(fields[i]);
        Host.click(jf.findViewById(R.id.jfCheckBtn));
    }
}
