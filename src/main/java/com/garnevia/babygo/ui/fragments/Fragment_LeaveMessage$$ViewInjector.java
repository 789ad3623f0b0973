package com.garnevia.babygo.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garnevia.babygo.R;

/**
 * Binds MessageList, CommitMessage and Content from the view passed to ButterKnife.inject. A
 * missing id makes findRequiredView fail during inject.
 */
public class Fragment_LeaveMessage$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Fragment_LeaveMessage target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.MessageList, "field 'MessageList'");
    target.MessageList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.CommitMessage, "field 'CommitMessage'");
    target.CommitMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.Content, "field 'Content'");
    target.Content = (EditText) view;
  }

  /**
   * Called through ButterKnife.reset in onDestroy to clear all three references.
   */
  public static void reset(Fragment_LeaveMessage target) {
    target.MessageList = null;
    target.CommitMessage = null;
    target.Content = null;
  }
}
