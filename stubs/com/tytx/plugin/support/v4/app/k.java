// Stand-in for the plug-in host's com.tytx.plugin.support.v4.app.k: a support-v4 FragmentManager.
package com.tytx.plugin.support.v4.app;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/** Hands every call on to a support-v4 FragmentManager; a() opens a transaction. */
public class k extends FragmentManager {
	private final FragmentManager manager;

	public k(FragmentManager manager) {
		this.manager = manager;
	}

	public Transaction a() {
		return new Transaction(manager.beginTransaction());
	}

	@Override
	public FragmentTransaction beginTransaction() {
		return manager.beginTransaction();
	}

	@Override
	public boolean executePendingTransactions() {
		return manager.executePendingTransactions();
	}

	@Override
	public android.support.v4.app.Fragment findFragmentById(int id) {
		return manager.findFragmentById(id);
	}

	@Override
	public android.support.v4.app.Fragment findFragmentByTag(String tag) {
		return manager.findFragmentByTag(tag);
	}

	@Override
	public void popBackStack() {
		manager.popBackStack();
	}

	@Override
	public boolean popBackStackImmediate() {
		return manager.popBackStackImmediate();
	}

	@Override
	public void popBackStack(String name, int flags) {
		manager.popBackStack(name, flags);
	}

	@Override
	public boolean popBackStackImmediate(String name, int flags) {
		return manager.popBackStackImmediate(name, flags);
	}

	@Override
	public void popBackStack(int id, int flags) {
		manager.popBackStack(id, flags);
	}

	@Override
	public boolean popBackStackImmediate(int id, int flags) {
		return manager.popBackStackImmediate(id, flags);
	}

	@Override
	public int getBackStackEntryCount() {
		return manager.getBackStackEntryCount();
	}

	@Override
	public BackStackEntry getBackStackEntryAt(int index) {
		return manager.getBackStackEntryAt(index);
	}

	@Override
	public void addOnBackStackChangedListener(OnBackStackChangedListener listener) {
		manager.addOnBackStackChangedListener(listener);
	}

	@Override
	public void removeOnBackStackChangedListener(OnBackStackChangedListener listener) {
		manager.removeOnBackStackChangedListener(listener);
	}

	@Override
	public void putFragment(Bundle bundle, String key, android.support.v4.app.Fragment fragment) {
		manager.putFragment(bundle, key, fragment);
	}

	@Override
	public android.support.v4.app.Fragment getFragment(Bundle bundle, String key) {
		return manager.getFragment(bundle, key);
	}

	@Override
	public android.support.v4.app.Fragment.SavedState saveFragmentInstanceState(android.support.v4.app.Fragment fragment) {
		return manager.saveFragmentInstanceState(fragment);
	}

	@Override
	public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
		manager.dump(prefix, fd, writer, args);
	}

	/** A fragment transaction: b(id, fragment) replaces, b() commits. */
	public static final class Transaction {
		private final FragmentTransaction transaction;

		Transaction(FragmentTransaction transaction) {
			this.transaction = transaction;
		}

		public Transaction b(int containerViewId, android.support.v4.app.Fragment fragment) {
			transaction.replace(containerViewId, fragment);
			return this;
		}

		public int b() {
			return transaction.commit();
		}
	}
}
