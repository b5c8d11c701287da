// Stand-in for the game's launcher and mod loader (see README): one server and its client in one JVM.
package host;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Launcher {
    private static Launcher instance;
    public final IEventBus modBus = BusBuilder.builder().build();
    public final Map<ResourceLocation, LayeredDraw.Layer> guiLayers = new LinkedHashMap<>();
    public final Minecraft minecraft = Minecraft.getInstance();
    public MinecraftServer server;
    public static Launcher load() throws Exception {
        if (instance == null) instance = new Launcher();
        return instance;
    }
    /** Finds the mod by its neoforge.mods.toml and the classes beside it, as the loader does. */
    private Launcher() throws Exception {
        ClassLoader loader = Launcher.class.getClassLoader();
        URL toml = loader.getResource("META-INF/neoforge.mods.toml");
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        if (!modId.find()) throw new IllegalStateException("No modId in " + toml);
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> mods = new ArrayList<>(), subscribers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                Class<?> type = Class.forName(root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", ""), false, loader);
                if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId.group(1))) mods.add(type);
                if (type.isAnnotationPresent(EventBusSubscriber.class) && type.getAnnotation(EventBusSubscriber.class).modid().equals(modId.group(1))) subscribers.add(type);
            }
        }
        mods.get(0).getConstructor(IEventBus.class).newInstance(modBus);
        // One JVM is both client and server, so subscribers for either side are registered.
        for (Class<?> type : subscribers) (type.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
        for (var registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.MENU, BuiltInRegistries.SOUND_EVENT)) modBus.post(new RegisterEvent(registry));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent(minecraft.options));
        modBus.post(new RegisterGuiLayersEvent(guiLayers));
        modBus.post(new RegisterMenuScreensEvent(MenuScreens.SCREENS));
        modBus.post(new FMLClientSetupEvent());
    }
    public MinecraftServer startServer(Path worldFolder) throws Exception {
        Files.createDirectories(worldFolder);
        server = new MinecraftServer(worldFolder);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }
    /** The first player to join is the client's player. */
    public ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(server.overworld(), new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
        player.setPos(0.5, 64, 0.5);
        server.getPlayerList().getPlayers().add(player);
        server.overworld().addFreshEntity(player);
        if (minecraft.player == null) {
            minecraft.player = player;
            minecraft.level = player.level();
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }
    public void leave(ServerPlayer player) {
        player.closeContainer();
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.getPlayerList().getPlayers().remove(player);
        server.overworld().getAllEntities().remove(player);
        if (minecraft.player == player) {
            NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
            minecraft.setScreen(null);
            minecraft.player = null;
            minecraft.level = null;
        }
    }
    public void stop() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent());
        for (ServerPlayer player : List.copyOf(server.getPlayerList().getPlayers())) leave(player);
    }
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            // Server and client ticks alternate on one thread here, while in the game an
            // integrated server ticks on its own thread.
            server.tickServer();
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
    }
    public void command(ServerPlayer player, String line) throws CommandSyntaxException {
        server.getCommands().getDispatcher().execute(line.replaceFirst("^/", ""), player.createCommandSourceStack());
    }
    public void useItem(ServerPlayer player, InteractionHand hand) {
        // Calls Item.use directly and puts its result in the hand, skipping the cooldown check and
        // right-click event the game runs first.
        player.setItemInHand(hand, player.getItemInHand(hand).getItem().use(player.level(), player, hand).getObject());
    }
    public void finishUsingItem(ServerPlayer player, InteractionHand hand) {
        // Only posts the Finish event with a copy of the stack. In the game the item's own
        // finishUsingItem also runs, so here the stack in hand stays unchanged.
        NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(player, player.getItemInHand(hand).copy()));
    }
    public void useBlock(ServerPlayer player, BlockPos pos) {
        // Goes straight to useWithoutItem whatever the player holds; the game first fires the
        // right-click block event and tries the held item on the block.
        player.level().getBlockState(pos).useWithoutItem(player.level(), player, new BlockHitResult(pos));
    }
    /** A left click on a menu slot with the stack on the cursor; what stays on it goes back to the inventory. */
    public void click(ServerPlayer player, int slot, ItemStack stack) {
        AbstractContainerMenu menu = player.containerMenu;
        menu.setCarried(stack);
        menu.clicked(slot, player);
        player.getInventory().add(menu.getCarried());
        menu.setCarried(ItemStack.EMPTY);
    }
    public void pressKey(int glfwKey) { KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate(glfwKey)); }
    public void pressButton(String label) {
        for (AbstractWidget widget : minecraft.screen.children()) {
            if (widget instanceof Button button && button.getMessage().getString().equals(label)) {
                button.onPress();
                return;
            }
        }
        throw new IllegalArgumentException("No button '" + label + "' on " + minecraft.screen);
    }
    public void type(String text) { ((EditBox) minecraft.screen.getFocused()).setValue(text); }
    public GuiGraphics renderFrame() {
        minecraft.getEntityRenderDispatcher().rendered.clear();
        // Only players go to the renderer, unlike the game, which draws every entity in view. As
        // in the game, a cancelled RenderPlayerEvent.Pre skips the player.
        for (Entity entity : minecraft.level == null ? List.<Entity>of() : List.copyOf(minecraft.level.getAllEntities())) {
            PoseStack pose = new PoseStack();
            MultiBufferSource buffers = new MultiBufferSource() {};
            if (entity instanceof Player player && !NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, 0, pose, buffers, 0xF000F0)).isCanceled()) {
                minecraft.getEntityRenderDispatcher().render(player, 0, 0, 0, player.getYRot(), 0, pose, buffers, 0xF000F0);
            }
        }
        GuiGraphics graphics = new GuiGraphics(Minecraft.GUI_WIDTH);
        for (LayeredDraw.Layer layer : guiLayers.values()) layer.render(graphics, DeltaTracker.ZERO);
        if (minecraft.screen != null) minecraft.screen.render(graphics, 0, 0, 0);
        return graphics;
    }
    public static void main(String[] args) throws Exception {
        Launcher game = load();
        System.out.println("Items: " + BuiltInRegistries.ITEM.keySet() + "\nPayloads: " + PayloadRegistrar.PAYLOADS.keySet() + "\nHUD: " + game.guiLayers.keySet());
        game.startServer(Path.of("run", "world"));
        game.join("Dev");
        game.tick(40);
        game.renderFrame();
        game.stop();
        System.out.println("Played 40 ticks on run/world with Dev; stopped");
    }
}
