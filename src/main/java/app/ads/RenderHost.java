/*
 * Callbacks that a render loop host provides: posting work, per-frame hooks and access to the
 * screen stack.
 */
package app.ads;

public interface RenderHost 
{
  
  public void post(final Runnable r);
  
  void onFrame(float dt);

  void flush();

  void beginFrame();

  void endFrame();
  
  public ScreenStack getState();
}
