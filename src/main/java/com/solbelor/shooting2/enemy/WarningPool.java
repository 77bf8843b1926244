/*
 * Supplies WarningGroup instances to ObjectPool, which creates ten up front and more on demand.
 */
package com.solbelor.shooting2.enemy;

public final class WarningPool extends ObjectPool<WarningGroup> {
	@Override
	protected final void createItem() {
		WarningGroup group = new WarningGroup();
		// The item must be added here, because obtain polls the pool right after calling
		// createItem.
		pool.add(group);
	}

	public final WarningGroup obtainWarning() {
		return super.obtain();
	}
}
