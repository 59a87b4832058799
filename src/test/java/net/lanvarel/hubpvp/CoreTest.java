/*
 * Tests the plugin end to end on a StandInServer: each test starts from a freshly written
 * config.yml with B online, then drives joins, slot switches, ticks, hits, deaths and quits
 * through the server. It checks inventories, the player data held by Core's manager, the saved
 * config and the console text caught from System.out. Player messages reach that text through
 * sendMessage as lines prefixed "[name] ".
 */
package net.lanvarel.hubpvp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.lanvarel.hubpvp.utilities.MessagesX;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// What the plugin does, on the stand-in server, which enables Core with B already online.
class CoreTest {

    /**
     * Relative to the working directory, as is the plugins/NAME/config.yml path that JavaPlugin
     * writes.
     */
    private final Path config = Path.of("plugins/HubPvP/config.yml");
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;
    private Core core;

    @BeforeEach
    void start() throws Exception {
        Files.deleteIfExists(config);
        // Autoflush sends every console line and player message into out at once.
        System.setOut(new PrintStream(out, true));
        // The plugin is enabled once on a server with nobody online before restart builds the
        // server the tests use; each new StandInServer points Bukkit at itself, so static Bukkit
        // calls reach the later one.
        new StandInServer().enable(getClass().getClassLoader());
        restart();
    }

    private void restart() throws Exception {
        server = new StandInServer();
        // B joins before enable, so B is already online when onEnable runs.
        server.join("B");
        core = (Core) server.enable(getClass().getClassLoader());
    }

    private PlayerInventory inventory(String name) {
        return server.getPlayer(name).getInventory();
    }

    /**
     * Tests pass 80 ticks where PvP must be on afterwards, and 30 when they then interrupt the
     * countdown.
     */
    private boolean enterPvP(String name, int ticks) {
        server.hold(name, Core.SWORD_SLOT);
        server.waitTicks(ticks);
        return core.getPdataManager().loadPlayer(server.getPlayer(name)).isPvp();
    }

    @Test
    void startWritesTheConfigAndGivesOnlinePlayersTheSword() throws Exception {
        assertTrue(Files.readString(config).contains("Join-PvP"));
        assertNotEquals(0, Core.SWORD_SLOT);
        assertTrue(inventory("B").getItem(Core.SWORD_SLOT).isSimilar(core.getItem("Sword")));
        // SWORD_SLOT is a mutable static, so the restart sees 0, and slot 0 stays empty: no sword
        // is given in that case.
        Core.SWORD_SLOT = 0;
        restart();
        assertNull(inventory("B").getItem(0));
    }

    @Test
    void joinGivesTheSwordBuiltFromTheConfig() {
        server.join("C");
        // The § codes come from the config's & codes, and the line follows ItemStack's type {meta}
        // text.
        assertEquals("DIAMOND_SWORD {name=§cPvP Sword, lore=[§7Hold this to enter PvP mode.], enchants={minecraft:sharpness=5}, "
                + "flags=[HIDE_ATTRIBUTES, HIDE_UNBREAKABLE], unbreakable=true}", inventory("C").getItem(Core.SWORD_SLOT).toString());
        // The unknown key is skipped and knockback:2 becomes minecraft:knockback level 2, with no
        // restart, so getItem reads the config on each call.
        core.getConfig().set("Items.Sword.enchants", List.of("nosuch:1", "knockback:2"));
        assertTrue(core.getItem("Sword").toString().contains("enchants={minecraft:knockback=2}"));
    }

    @Test
    void switchingOntoAndOffTheSwordTogglesPvP() {
        assertTrue(enterPvP("B", 80));
        // The countdown line comes before the enabled line, with %time% shown as 1.
        assertTrue(out.toString().contains("[B] §7PvP mode will be §aenabled §7in §61 §7seconds.\n[B] §7You are now in"));
        assertNotNull(inventory("B").getHelmet());
        // Leaving the sword and then moving between two other slots still ends PvP within 80 ticks
        // and takes the armour off.
        server.hold("B", 1);
        server.hold("B", 2);
        server.waitTicks(80);
        assertTrue(out.toString().contains("You are no longer in"));
        assertNull(inventory("B").getBoots());
    }

    @Test
    void switchingBackOrAChangedSwordStartsNothing() {
        enterPvP("B", 30);
        server.hold("B", 1);
        server.waitTicks(80);
        assertNull(inventory("B").getHelmet());
        // A plain diamond sword without the configured meta does not start PvP, so the item is
        // checked as well as the slot.
        inventory("B").setItem(Core.SWORD_SLOT, new ItemStack(Material.DIAMOND_SWORD));
        assertFalse(enterPvP("B", 80));
    }

    @Test
    void hitsLandOnlyWhenBothPlayersAreInPvP() {
        server.join("C");
        enterPvP("B", 80);
        assertFalse(server.attack("B", "C"));
        assertFalse(server.attack("C", "B"));
        enterPvP("C", 80);
        assertTrue(server.attack("B", "C"));
        // Damage from an entity that is not a player is not cancelled, even though B is in PvP.
        EntityDamageByEntityEvent other = new EntityDamageByEntityEvent(new Entity() {}, server.getPlayer("B"));
        Bukkit.getPluginManager().callEvent(other);
        assertFalse(other.isCancelled());
    }

    @Test
    void deathDropsNothingAndEndsPvP() {
        enterPvP("B", 30);
        // Dying during the countdown leaves no armour once the remaining ticks have run.
        server.kill("B");
        server.waitTicks(80);
        assertNull(inventory("B").getHelmet());
        server.hold("B", 1);
        assertTrue(enterPvP("B", 80));
        // The returned list holds what the death handler left in the drops.
        assertEquals(List.of(), server.kill("B"));
        assertNotNull(inventory("B").getItem(Core.SWORD_SLOT));
        assertFalse(core.getPdataManager().getMap().get(server.getPlayer("B")).isPvp());
    }

    @Test
    void quitKickAndStopTakeTheArmourOff() {
        // Kept before the quit, since the server forgets B afterwards and getPlayer would throw.
        Player b = server.getPlayer("B");
        enterPvP("B", 30);
        server.quit("B", false);
        server.waitTicks(80);
        assertNull(b.getInventory().getHelmet());
        assertFalse(core.getPdataManager().isRegistered(b));
        server.join("C");
        Player c = server.getPlayer("C");
        enterPvP("C", 80);
        // A kick takes the armour off at once, with no ticks run.
        server.quit("C", true);
        assertNull(c.getInventory().getLeggings());
        assertFalse(core.getPdataManager().isRegistered(c));
        server.join("D");
        enterPvP("D", 80);
        // stop runs onDisable, which takes the armour off D while D is still online.
        server.stop();
        assertNull(inventory("D").getChestplate());
    }

    @Test
    void editedMessagesAreKeptAndSentAsEdited() throws Exception {
        // The message arrays are static enum state, so they are copied here and put back in
        // finally for later tests.
        String[] join = MessagesX.JOIN_PVP.getMessages().clone(), entering = MessagesX.ENTERING_PVP.getMessages().clone();
        try {
            core.getConfig().set("Messages.Join-PvP", List.of("&aWelcome", "&7to PvP"));
            core.getConfig().set("Messages.Entering-PvP", "&e%time%s");
            core.getConfig().set("Messages.Quit-PvP", null);
            core.saveConfig();
            restart();
            enterPvP("B", 80);
            assertTrue(out.toString().contains("[B] §e1s\n[B] §aWelcome\n[B] §7to PvP\n"));
            assertTrue(Files.readString(config).contains("Quit-PvP"));
        } finally {
            MessagesX.JOIN_PVP.setMessages(join);
            MessagesX.ENTERING_PVP.setMessages(entering);
        }
    }
}
