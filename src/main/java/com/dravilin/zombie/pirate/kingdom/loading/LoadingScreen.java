package com.dravilin.zombie.pirate.kingdom.loading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dravilin.zombie.pirate.kingdom.killer.Assets;
import com.dravilin.zombie.pirate.kingdom.killer.MyGame;

public class LoadingScreen extends AbstractScreen
{

    private Stage stage;
    private Image logo;
    private Image loadingFrame;
    private Image loadingBarHidden;
    private Image screenBg;
    private Image loadingBg;
    private Actor  loadingBar;
 boolean nextScreen=false;
    private float startX, endX;
    private float percent;

    public LoadingScreen (MyGame game)
    {
        super(game);

        // Tell the manager to load assets for the loading screen
        Assets.manager=new AssetManager();
        // The loading screen's own assets load synchronously through finishLoading so its images
        // exist before the first render. The game's assets are queued afterwards by Assets.load
        // and load across render calls.
        Assets.manager.load("data/loading.pack", TextureAtlas.class);
        Assets.manager.load("Loading.png", Texture.class);
        // Wait until they are finished loading
        Assets.manager.finishLoading();

        // Initialize the stage where we will place everything
        stage = new Stage();

        // Get our textureatlas from the manager
        TextureAtlas atlas = Assets.manager.get ("data/loading.pack", TextureAtlas.class);

        // Grab the regions from the atlas and create some images
        Texture texture_logo=Assets.manager.get("Loading.png",Texture.class);
        logo = new Image(texture_logo);
        loadingFrame = new Image(atlas.findRegion("loading-frame"));
        loadingBarHidden = new Image(atlas.findRegion("loading-bar-hidden"));
        screenBg = new Image(atlas.findRegion("screen-bg"));
        loadingBg = new Image(atlas.findRegion("loading-frame-bg"));

        // Add the loading bar animation
        Animation anim = new Animation(0.05f, atlas.findRegions("loading-bar2"));

        anim.setPlayMode(Animation.PlayMode.LOOP_REVERSED);
        loadingBar = new LoadingBar(anim);

        // Add all the actors to the stage
        stage.addActor(screenBg);
        stage.addActor(loadingBar);
        stage.addActor(loadingBg);
        stage.addActor(loadingBarHidden);
        stage.addActor(loadingFrame);
        stage.addActor(logo);

        Assets.load();
    }

    @Override
    public void show ()
    {
    }

    @Override
    public void resize (int width, int height)
    {
        // Keep the stage 480 high and scale the width to the screen aspect ratio
        int maxwidth=width*480/height;
        stage.getViewport().setWorldSize(maxwidth, 480);
        stage.getViewport().update(width, height, true);

        screenBg.setSize(maxwidth,480);
        // Place the logo in the middle of the stage and 100 px up
        logo.setX((maxwidth - logo.getWidth()) / 2);
        logo.setY((480-logo.getHeight())/2+100);

        // Place the loading frame in the middle of the stage
        loadingFrame.setX((stage.getWidth() - loadingFrame.getWidth()) / 2);
        loadingFrame.setY((stage.getHeight() - loadingFrame.getHeight()) / 2);

        // Place the loading bar at the same spot as the frame, adjusted a few px
        loadingBar.setX(loadingFrame.getX() + 15);
        loadingBar.setY(loadingFrame.getY() + 5);

        // Place the image that will hide the bar on top of the bar, adjusted a few px
        loadingBarHidden.setX(loadingBar.getX() + 35);
        loadingBarHidden.setY(loadingBar.getY() - 3);
        // The start position and how far to move the hidden loading bar
        startX = loadingBarHidden.getX();
        // At full progress the hiding image has moved 440 units right of its start.
        endX = 440;

        // The rest of the hidden bar
        loadingBg.setSize(450, 50);
        loadingBg.setX(loadingBarHidden.getX() + 30);
        loadingBg.setY(loadingBarHidden.getY() + 3);
    }

    @Override
    public void render (float delta)
    {
        // Clear the screen
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Update the asset manager
       if (Assets.manager.update()&&percent>0.96f) {
           Assets.getLoaded();
           game.createScreen();
            nextScreen = true;
        }

        // Interpolate the percentage to make it more smooth
        percent = Interpolation.linear.apply(percent, Assets.manager.getProgress(), 0.1f);

        // Update positions (and size) to match the percentage
        loadingBarHidden.setX(startX + endX * percent);
        loadingBg.setX(loadingBarHidden.getX() + 30);
        // The remaining background shrinks as the bar fills, for example to 225 wide at half
        // progress.
        loadingBg.setWidth(450 - 450 * percent);
        loadingBg.invalidate();

        // Show the loading screen
        stage.act();
        stage.draw();

        // The screen change comes after this frame's draw, so the last bar position is shown once.
        if (nextScreen) {
            game.setScreen (game.menuScreen);
        }
    }

    @Override
    public void hide ()
    {
        // Unload the loading screen assets as we no longer need them
        Assets.manager.unload("data/loading.pack");
    }

}
