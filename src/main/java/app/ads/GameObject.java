/*
 * Pooled base for scene objects. The manager field links an object to its owner, and reset clears
 * it so the object can be attached again.
 */
package app.ads;

public abstract class GameObject extends PoolableObject {
	public ObjectManager	manager;

	public void onAttached(GameObject parent) {
	}

	public abstract void update(float dt);

	/** unregister with parent */
	public final void remove() {
		manager.remove(this);
	}

	@Override
	public void reset() {
		manager = null;
	}

}
