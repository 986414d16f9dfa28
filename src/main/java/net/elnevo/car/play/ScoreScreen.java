/*
 * Draws a table of the saved per-level results over a road on which random cars drive through a
 * zero-gravity Box2D world. show() creates the world, camera, batch, debug renderer, lanes and one
 * empty car slot per lane. Each render() call refills empty lane slots with new cars and steps the
 * physics. It then draws the background and the cars, removes cars that have left the road, and
 * draws a header row, one row per saved level and the menu button below the last row. hide()
 * disposes the batch, world and debug renderer, so show() must run again before the next render().
 * ScoreScreenInputAdapter reads the camera, touchPoint, menuButton and game fields directly.
 */
package net.elnevo.car.play;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

import net.elnevo.car.asset.Assets;
import net.elnevo.car.asset.LevelData;
import net.elnevo.car.asset.Localization;
import net.elnevo.car.asset.SaveData;
import net.elnevo.car.display.ScreenMetrics;
import net.elnevo.car.entity.Car;
import net.elnevo.car.entity.Direction;
import net.elnevo.car.entity.Lane;
import net.elnevo.car.entity.TexturedLabel;
import net.elnevo.car.entity.TexturePair;
import net.elnevo.car.level.LevelBuilder;

/**
 * Screen showing the saved results of every level.
 */
public final class ScoreScreen extends BaseScreen implements Screen {

    /**Box2D world*/
    private World world;

    /**Lanes on which random cars are driven.*/
    private Lane[] lanes;
    /**Hidden box2d debug renderer*/
    private Box2DDebugRenderer debugRenderer;
    /**Camera*/
    OrthographicCamera camera;
    /**Sprite batch */
    private SpriteBatch batch;
    /**Map of random cars driving in the background.<br>
     * Index is the lane number*/
    Car[] cars;

    /**Last touch point in camera coordinates.*/
    Vector3 touchPoint;

    /**
     * Only sizes the menu button: the constructor's local panelWidth shadows this field when
     * computing the table width.
     */
    private float panelWidth;
    private float rowHeight;
    private BitmapFont font;
    private Localization strings;
    private String levelLabel;
    private String starLabel;
    private String scoreLabel;
    private String timeLabel;
    private String coinLabel;
    private String crashLabel;
    private float textHeight;

    private float levelWidth;
    private float starWidth;
    private float scoreWidth;
    private float timeWidth;
    private float coinWidth;
    private float crashWidth;
    private float gap;
    private float margin;
    private Rectangle panel;
    private Color highlightColor;

    TexturedLabel menuButton;

    private Color whiteColor = Color.WHITE.cpy();

    Game game;

    public ScoreScreen(Game game, String name) {
        super(game, name);
        this.game = game;
        Localization.getInstance().getLanguageCode().equals("ru");
        this.font = Assets.font48Small;
        highlightColor = Color.valueOf("89CFF0FF");
        touchPoint = new Vector3();
        strings = Localization.getInstance();
        panelWidth = 6.4f * ScreenMetrics.gridSize;
        rowHeight = 1.75f * ScreenMetrics.gridSize;
        levelLabel = strings.getString("scoreLevel");
        starLabel = strings.getString("scoreStar");
        // The two trailing spaces on the score and time labels are included in their measured
        // widths below, which widens those columns.
        scoreLabel = strings.getString("scoreScore") + "  ";
        timeLabel = strings.getString("scoreTime") + "  ";
        coinLabel = strings.getString("scoreCoin");
        crashLabel = strings.getString("scoreCrash");

        // The level label's height is used as the height of every text row and as the size of the
        // star icons.
        textHeight = font.getBounds(levelLabel).height;
        levelWidth = font.getBounds(levelLabel).width;
        starWidth = font.getBounds(starLabel).width;
        scoreWidth = font.getBounds(scoreLabel).width;
        timeWidth = font.getBounds(timeLabel).width;
        coinWidth = font.getBounds(coinLabel).width;
        crashWidth = font.getBounds(crashLabel).width;
        gap = 4.5f * ScreenMetrics.scale;
        margin = 0f * ScreenMetrics.scale;
        // The table is as wide as all six headers plus fifteen gaps; with scale 1 each gap is 4.5,
        // so the gaps add 67.5.
        float panelWidth = levelWidth + starWidth + timeWidth + scoreWidth
                + coinWidth + crashWidth + gap * (5 * 3);
        // Because margin is 0, this reduces to 19 text heights plus one rowHeight. The panel is
        // then centred on the view and raised by one gridSize.
        float panelHeight = textHeight * 19 + 22 * margin + rowHeight + 4
                * margin;
        panel = new Rectangle((ScreenMetrics.viewWidth - panelWidth) / 2,
                (ScreenMetrics.viewHeight - panelHeight) / 2 + ScreenMetrics.gridSize, panelWidth,
                panelHeight);
        //menu button
        float buttonSize = this.panelWidth;
        // This y is only a starting value, because render() moves the button below the last table
        // row on every frame.
        Rectangle button = new Rectangle(
                (ScreenMetrics.viewWidth - buttonSize) / 2,
                (ScreenMetrics.viewHeight / 2f + rowHeight * 2), buttonSize,
                rowHeight);
        menuButton = new TexturedLabel(button.x, button.y, button.width,
                button.height, Assets.redButton1, Assets.redButton2, strings.getString("mainmenu"),
                null);

    }

    @Override
    public final void dispose() {
        // Needs show() to have run, since batch, world and debugRenderer are only created there.
        batch.dispose();
        world.dispose();
        debugRenderer.dispose();
    }

    @Override
    public final void hide() {
        // Leaving the screen frees the physics world and GPU resources; show() recreates them if
        // the screen is shown again.
        dispose();
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void render(final float delta) {
        //fill out empty car lanes
        for(int i = 0; i < cars.length; i++) {
            // A null slot means the lane has no car, either before the first frame or after its
            // car left the road.
            if(cars[i] == null) {
                // MathUtils.random(int, int) includes both ends, so the index covers every entry
                // of carPairs.
                int index = MathUtils.random(0, Assets.carPairs.size() - 1);
                TexturePair sprites = Assets.carPairs.get(index);
                float yPos;
                // UP lanes start a car 3 units below y 0 and other lanes start it 3 units beyond
                // cellHeight, so cars enter from outside the road.
                if(lanes[i].getDirection() == Direction.UP) {
                    yPos = -3f;
                } else {
                    yPos = 3f + ScreenMetrics.cellHeight;
                }
                Car car = new Car(world, 1.5f, 3f, new Vector2(4f, yPos), 40f, 30f, 100f, lanes[i], sprites.getFirst(), 
                        sprites.getSecond(), 1f);
                car.body.setFixedRotation(true);
                // Each new car gets a random whole-number speed from 1 to 7 along y.
                car.setVelocity(0f, MathUtils.random(1, 7));
                cars[i] = car;
            }
        }
        // clear screen
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // update physics
        world.step(0.03333334f, 1, 1);
        // update camera
        camera.update();
        // set view matrix to camera
        batch.setProjectionMatrix(camera.combined);
        // start new rendering batch
        batch.begin();
        // The opaque backgrounds are drawn without blending. The side quarters get the stage
        // texture and the middle half gets the road at twice the view height; blending is turned
        // back on before the cars are drawn.
        batch.disableBlending();
        batch.draw(Assets.stageBackground, 0, 0, ScreenMetrics.viewWidth / 4f, ScreenMetrics.viewHeight);
        batch.draw(Assets.stageBackground, 3f * ScreenMetrics.viewWidth / 4f, 0, ScreenMetrics.viewWidth / 4f,
                ScreenMetrics.viewHeight);
        batch.draw(Assets.roadTexture, ScreenMetrics.viewWidth / 4f, 0, ScreenMetrics.viewWidth / 2f,
                2 * ScreenMetrics.viewHeight);
        batch.enableBlending();
        // draw all sprites from bodies
        // only thing cars but can be easily extended for anything
        Array<Body> bodies = new Array<Body>();
        // Physics is stepped with a fixed 1/30 s and one velocity and position iteration, whatever
        // delta is; the body list is then copied into a new Array for this frame.
        world.getBodies(bodies);
        Iterator<Body> it = bodies.iterator();
        while(it.hasNext()) {
            Body body = it.next();
            // Only bodies carrying a Car as user data are drawn or checked for leaving the road.
            if(body != null && body.getUserData() != null && body.getUserData() instanceof Car) {
                //get entity attached to body
                Car car = (Car) body.getUserData();
                //draw car sprite
                drawBodySprite(batch, car.getSprite(), body);
                //check for any cars leaving the road
                if(car.getDirection() == Direction.DOWN) {
                    // A DOWN car is removed once it is a full car length below y 0; otherwise
                    // continue skips the upper-edge test, which only applies to the other
                    // directions. Clearing its lane slot makes the next frame spawn a replacement.
                    if(body.getPosition().y < -car.getLength()) {
                        car.destroy();
                        cars[car.getLane().getIndex()] = null;
                    } else {
                        continue;
                    }
                }
                if(body.getPosition().y > ScreenMetrics.cellHeight + car.getLength()) {
                    car.destroy();
                    cars[car.getLane().getIndex()] = null;
                }
            }
        }

        // =========== DRAW PANEL ===========
        batch.draw(Assets.transparent, panel.x, panel.y, panel.width, panel.height);

        //draw headers
        Color prevColor = font.getColor();
        // Headers are drawn in white; the font's previous colour is restored after the rows.
        font.setColor(whiteColor);
        float x = panel.x + gap;
        float y = panel.y + panel.height - 2 * margin;
        font.draw(batch, levelLabel, x, y);
        // The header puts eight gaps after the level column, while the rows put them after the
        // star column (see the row loop). Both layouts reach the score column at panel.x plus
        // levelWidth, starWidth and ten gaps, so the columns line up from score onward.
        x = x + levelWidth + gap * 4 * 2;
        // stars
        font.draw(batch, starLabel, x, y);
        x = x + starWidth + gap;
        // score
        font.draw(batch, scoreLabel, x, y);
        x = x + scoreWidth + gap;
        // time
        font.draw(batch, timeLabel, x, y);
        x = x + timeWidth + gap;
        // coins
        font.draw(batch, coinLabel, x, y);
        x = x + coinWidth + gap;
        // crashes
        font.draw(batch, crashLabel, x, y);

        LevelData[] levelsData = SaveData.levels;
        // The first data row starts one text height below the header.
        y -= textHeight + 3 * margin;
        // Rows use indexes 1 to levelCount inclusive; index 0 is never read, so levels must be
        // longer than levelCount.
        for(int i = 1; i <= SaveData.levelCount; i++) {
            // highlight each second row
            if(i % 2 == 1) {
                // Odd rows (1, 3, 5, …) use the highlight colour, so the first level row is
                // highlighted.
                font.setColor(highlightColor);
            } else {
                font.setColor(whiteColor);
            }
            LevelData levelData = levelsData[i];
            String levelNumber = String.valueOf(levelData.levelNumber);
            String time = "";
            String score = "";
            String crashes = "";
            String coins = "";
            int stars = 0;
            // Levels not yet completed show dashes, "--:--" for time and no stars.
            if(levelData.completed) {
                score = String.valueOf(levelData.score);
                time = String.valueOf(levelData.time);
                coins = String.valueOf(levelData.coins);
                crashes = String.valueOf(levelData.crashes);
                stars = levelData.stars;
            } else {
                score = "-";
                crashes = "-";
                coins = "-";
                time = "--:--";
            }
            x = panel.x + gap;
            font.draw(batch, levelNumber, x, y);
            x = x + levelWidth + gap;
            float offset = 0f;
            for(int j = 0; j < stars; j++) {
                // Stars are square icons one text height wide, drawn downward from y because the
                // text is drawn downward from y. They are spaced textHeight plus one scale unit
                // apart: with textHeight 30 and scale 1, three stars sit at offsets 0, 31 and 62.
                batch.draw(Assets.levelStar, x + offset, y - textHeight, textHeight, textHeight);
                offset = offset + textHeight + 1 * ScreenMetrics.scale;
            }
            x = x + starWidth + gap * 4 * 2;
            // score
            font.draw(batch, score, x, y);
            x = x + scoreWidth + gap;
            // time
            font.draw(batch, time, x, y);
            x = x + timeWidth + gap;
            // coins
            font.draw(batch, coins, x, y);
            x = x + coinWidth + gap;
            // crashes
            font.draw(batch, crashes, x, y);

            // Because margin is 0, each row moves down exactly one text height.
            y -= textHeight + margin;
        }
        // The button is then placed just below the final row's y, so it follows the table if the
        // level count changes.
        font.setColor(prevColor);

        //draw menu button
        menuButton.setY(y - 2 * margin - menuButton.getHeight());
        menuButton.drawLabel(batch, font);
        // finish rendering
        batch.end();
        // Forces are cleared after the step so they do not build up into the next frame.
        world.clearForces();
        // debug render physics
        if(ScreenMetrics.isEnabled())
            debugRenderer.render(world, camera.combined.scale(ScreenMetrics.gridSize, ScreenMetrics.gridSize,
                    ScreenMetrics.gridSize));
    }

    @Override
    public final void resize(final int width, final int height) {
        //set view dimensions according to the screen metrics
        camera.viewportWidth = ScreenMetrics.viewWidth;
        // The viewport always uses the ScreenMetrics size and ignores the width and height passed
        // in; render() calls camera.update() every frame, which applies it.
        camera.viewportHeight = ScreenMetrics.viewHeight;
    }

    @Override
    public final void resume() {
    }

    /**
     * The input adapter is registered before the camera exists, but it only reads screen fields
     * when an event arrives.
     */
    @Override
    public final void show() {
        //set input processor for this screen
        Gdx.input.setInputProcessor(new ScoreScreenInputAdapter(this));

        // create world without gravity
        world = new World(new Vector2(0, 0), true);
        // create main camera
        camera = new OrthographicCamera();
        //attach camera to scene2d stage
        getStage().setCamera(camera);
        // Y points up, with the origin at the bottom-left of a view measured in ScreenMetrics
        // units.
        camera.setToOrtho(false, ScreenMetrics.viewWidth, ScreenMetrics.viewHeight);
        // create batch
        batch = new SpriteBatch();
        debugRenderer = new Box2DDebugRenderer();
        //initialize random cars
        lanes = LevelBuilder.createLanes(ScreenMetrics.cellWidth / 2f);
        // Every slot starts null, so the first render() spawns one car in each lane.
        cars = new Car[lanes.length];
    }

}
