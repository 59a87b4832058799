// Stand-in for Bukkit's Player: a name and an inventory; messages are printed on the console.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender, Entity {

    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name) { this.name = name; }

    public String getName() { return name; }

    public PlayerInventory getInventory() { return inventory; }

    @Override
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
