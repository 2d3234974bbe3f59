package com.seltanex.soltefen;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seltanex.soltefen.views.mice2020.aichat.ui.AiFragment;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Issue 9: the AI features, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHarness.RetrofitOnMainThread.class, AppHarness.PushWithoutPlayServices.class},
        instrumentedPackages = {"retrofit2", "com.google.firebase.messaging"})
public class AiTest {
    private final AppHarness app = new AppHarness();

    @After
    public void shutdown() {
        app.shutdown();
    }

    // ---- 53: the chat assistant of the home's AI tab answers from the question and the baby's history ----

    @Test
    public void theChatTabAnswersEachQuestionFromItsWordsAndTheEarlierOnes() {
        Mice2020MainActivity home = app.homeWithBaby("chat@example.com", LocalDate.now().minusMonths(8).toString());
        AppHarness.click(home.findViewById(R.id.bottomMenuAiChat));
        AppHarness.await(() -> home.findViewById(R.id.etContent) != null && home.findViewById(R.id.etContent).isShown());
        ask(home, "How much sleep does she need?");
        AppHarness.await(() -> answers(home).size() == 1 && !home.findViewById(R.id.ivStop).isShown());
        assertEquals("About how, much, sleep, does, she, need for Mia at 8 months: this is your first question.",
                answers(home).get(0));

        // the questions that follow it, offered below the answer; the one about sleep tapped
        View footer = aiTab(home).getFooterView();
        List<TextView> related = new ArrayList<>();
        AppHarness.await(() -> related(footer, related).size() == 3 && related.get(2).hasOnClickListeners());
        assertEquals("What else should I know about sleep?", related.get(2).getText().toString());
        related.get(2).performClick();
        AppHarness.await(() -> answers(home).size() == 2 && !home.findViewById(R.id.ivStop).isShown());
        assertEquals("About what, else, should, know, about, sleep for Mia at 8 months: this follows on from"
                + " \"How much sleep does she need?\" (sleep).", answers(home).get(1));
    }

    /** A baby added today: the tab offers the questions of its age (the guide) instead of a history; one tapped is asked. */
    @Test
    public void aNewBabysChatOffersQuestionsForItsAge() {
        Mice2020MainActivity home = app.homeWithBaby("guide@example.com", LocalDate.now().minusYears(2).toString());
        AppHarness.click(home.findViewById(R.id.bottomMenuAiChat));
        List<TextView> offered = new ArrayList<>();
        AppHarness.await(() -> aiTab(home).getHeaderView() != null && related(aiTab(home).getHeaderView(), offered).size() == 3);
        List<String> texts = new ArrayList<>();
        for (TextView t : offered) texts.add(t.getText().toString());
        java.util.Collections.sort(texts);
        assertEquals(List.of("How do I help Mia with first words?", "How do I help Mia with tantrums?",
                "How do I help Mia with walking?"), texts);
        for (TextView t : offered) {
            if (t.getText().toString().contains("walking")) t.performClick();
        }
        AppHarness.await(() -> answers(home).size() == 1 && !home.findViewById(R.id.ivStop).isShown());
        assertEquals("About how, help, mia, with, walking for Mia at 24 months: this is your first question.", answers(home).get(0));
    }

    private static void ask(Mice2020MainActivity home, String question) {
        ((TextView) home.findViewById(R.id.etContent)).setText(question);
        AppHarness.await(() -> home.findViewById(R.id.ivSend).isShown());
        AppHarness.click(home.findViewById(R.id.ivSend));
    }

    private static AiFragment aiTab(Mice2020MainActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof AiFragment) return (AiFragment) f;
        }
        throw new AssertionError("no AI tab");
    }

    /** The related questions the footer shows, top to bottom (into out, which it gives). */
    private static List<TextView> related(View footer, List<TextView> out) {
        out.clear();
        ViewGroup list = footer.findViewById(R.id.llRelatedQu);
        if (list == null) return out; // not laid out yet
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getVisibility() == View.VISIBLE) out.add((TextView) list.getChildAt(i));
        }
        return out;
    }

    /** The answers the chat list shows, top to bottom. */
    private static List<String> answers(Mice2020MainActivity home) {
        List<String> out = new ArrayList<>();
        collect(home.findViewById(R.id.rvList), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getId() == R.id.twAnswer && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
