/*
 * Gives each boot ID its ability in the hub world. The wearer's ID comes from
 * BootUtils.PlayerSetID and the trail particle from BootUtils.PlayerSetEffect, both filled by
 * BootUtils.setBoots. The sneak, sprint, interact, move and damage handlers each branch on that
 * ID. A shared list of player names acts as a cooldown for several abilities, and holders of ID 9
 * are left out of several others through hasProtectionBoots.
 */
package at.daniel.LobbySystem.Boots;

import at.daniel.LobbySystem.Main;
import at.daniel.LobbySystem.Utils.ActionBarAPI;
import at.daniel.LobbySystem.Utils.LobbySystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Effect;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BootListener implements Listener {
	
	private Main plugin;
	
	/**
	 * Registering here means each new instance adds its own set of handlers, so two instances
	 * would fire every ability twice.
	 */
	public BootListener(Main plugin){
		this.plugin = plugin;
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(!p.getWorld().equals(plugin.HubWorld))return;
		// The particle plays on every move event, so it shows as often as the player moves.
		if(BootUtils.boots.get(p.getName())==null)return;
		p.getWorld().playEffect(p.getLocation(), BootUtils.PlayerSetEffect.get(p.getName()), 5);
	}
	/**
	 * Holds player names; a delayed task removes each name after 20 ticks per second, so 5 seconds
	 * becomes 100 ticks.
	 */
	List<String> cooldown = new ArrayList<String>();
	private void addToCooldown(int seconds,final String name){
		cooldown.add(name);
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				cooldown.remove(name);
			}
		}, 20*seconds);
	}
	@EventHandler
	public void onInteractShoot(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(!p.getWorld().equals(plugin.HubWorld))return;
		int id = 0;
		if(BootUtils.PlayerSetID.get(p.getName())!=null){
			id = BootUtils.PlayerSetID.get(p.getName());
		}
		// With RiderBoots (ID 3), any interact while carrying a player throws that player along
		// the look direction times 3, with Y forced to 2; a protected rider is only dismounted.
		if(id==3 && p.getPassenger()!=null && p.getPassenger() instanceof Player){
			Player target = (Player)p.getPassenger();
			if(hasProtectionBoots(target.getName())){
				p.getPassenger().leaveVehicle();
				return;
			}
			p.getPassenger().leaveVehicle();
			target.setVelocity(p.getLocation().getDirection().multiply(3).setY(2));
			p.getWorld().playSound(p.getLocation(), Sound.WITHER_SHOOT, 2, 2);
		}
	}
	@EventHandler
	public void onInteractEntity(PlayerInteractEntityEvent e){
		Player p = e.getPlayer();
		if(!p.getWorld().equals(plugin.HubWorld))return;
		if(e.getRightClicked() instanceof Player){
			int id = 0;
			if(BootUtils.PlayerSetID.get(p.getName())!=null){
				id = BootUtils.PlayerSetID.get(p.getName());
			}
			// ID 3 lets the wearer pick up the clicked player as a passenger, to be thrown later
			// by onInteractShoot.
			if(id==3){
				Player target = (Player)e.getRightClicked();
				if(hasProtectionBoots(target.getName())){
					p.playSound(p.getLocation(), Sound.ZOMBIE_METAL, 2, 2);
					return;
				}
				p.setPassenger(target);
				ActionBarAPI.sendActionBarTime(p, "§9Leftclick to shoot", 60);
			}
		}
	}
	
	@EventHandler
	public void onToggleSprint(PlayerToggleSprintEvent e){
		Player p = e.getPlayer();
		if(!p.getWorld().equals(plugin.HubWorld))return;
		int id = 0;
		if(BootUtils.PlayerSetID.get(p.getName())!=null){
			id = BootUtils.PlayerSetID.get(p.getName());
		}
		else return;
		// p.isSprinting() still reports the state before the toggle, so false means sprinting is
		// starting. Speed is then given at amplifier 5 (level VI) for 72000 ticks, one hour, and
		// removed when sprinting stops.
		if(id==2){
			if(!p.isSprinting()){
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,72000, 5));
				p.playSound(p.getLocation(), Sound.IRONGOLEM_HIT, 2, 2);
			}else{
				p.removePotionEffect(PotionEffectType.SPEED);
				p.playSound(p.getLocation(), Sound.FIZZ, 2, 2);
			}
		}
	}
	
	// Boot ID 9 (ProtectionBoots) shields the wearer from other boots' effects
	private boolean hasProtectionBoots(String target) {
		// Players with no entry count as unprotected; equals(9) compares the boxed Integer with a
		// boxed 9.
		if(BootUtils.PlayerSetID.get(target)!=null){
			return BootUtils.PlayerSetID.get(target).equals(9);
		}
		return false;
	}
	@EventHandler
	public void onDamageBoots(EntityDamageByEntityEvent e){
		if(e.getEntity() instanceof Player && e.getDamager() instanceof Player){
			if(e.getEntity().getWorld().equals(plugin.HubWorld)){
				Player damager = (Player)e.getDamager();
				Player target = (Player)e.getEntity();
				if(BootUtils.PlayerSetID.get(damager.getName())!=null){
					// The cooldown is only checked for damagers that have a boot ID, and only ID 8
					// does anything here.
					if(cooldown.contains(damager.getName())){
						return;
					}
					int id = BootUtils.PlayerSetID.get(damager.getName());
					// A protected target only gets a refusal sound and a 3 second cooldown;
					// otherwise the target is knocked away and the cooldown is 5 seconds.
					if(id==8){
						if(hasProtectionBoots(target.getName())){
							target.getWorld().playSound(target.getLocation(), Sound.VILLAGER_NO, 3, 3);
							addToCooldown(3, damager.getName());
						}else{
							target.getWorld().playEffect(target.getLocation(), Effect.EXPLOSION_HUGE, 4);
							target.getWorld().playSound(target.getLocation(), Sound.EXPLODE, 3, 3);
							LobbySystemUtils.shootAway(damager, target, 5, 3);
							addToCooldown(5, damager.getName());
						}
					}
				}
			}
		}
	}
	/**
	 * Maps a player name to the bat they are riding; an entry means the bat is still active.
	 */
	HashMap<String,Entity> bats = new HashMap<>();
	@EventHandler
	public void onSneakBoots(PlayerToggleSneakEvent e){
		Player p = e.getPlayer();
		if(p.getWorld().equals(plugin.HubWorld)){
			int id = 0;
			if(BootUtils.PlayerSetID.get(p.getName())!=null){
				// This one check blocks every sneak ability while the player is on cooldown, even
				// IDs that never add a cooldown.
				if(cooldown.contains(p.getName())){
					return;
				}
				id = BootUtils.PlayerSetID.get(p.getName());
				if(id==1){
					// As with sprinting, !p.isSneaking() means sneaking is starting, since the
					// player still shows the state before the toggle.
					if(!p.isSneaking()){
						// Four hearts ring each entity within 5 blocks, 2 blocks above it: at x-1,
						// then x+1, then back to x at z-1 and z+1.
						for (Entity all : p.getNearbyEntities(5, 5, 5)) {
							Location l = all.getLocation();
							l.setY(l.getY()+2);
							l.setX(l.getX()-1);
							p.getWorld().playEffect(l, Effect.HEART, 3);
							l.setX(l.getX()+2);
							p.getWorld().playEffect(l, Effect.HEART, 3);
							l.setX(l.getX()-1);
							l.setZ(l.getZ()-1);
							p.getWorld().playEffect(l, Effect.HEART, 3);
							l.setZ(l.getZ()+2);
							p.getWorld().playEffect(l, Effect.HEART, 3);
							if(all instanceof Player){
								((Player)all).playSound(all.getLocation(),Sound.CAT_MEOW, 2, 2);
							}
						}	
						addToCooldown(4, p.getName());
					}
				}else if(id==4){
					// CloudBoots only launch from the ground and set no cooldown, so each new
					// sneak on the ground launches again.
					if(!p.isSneaking() && p.isOnGround()){
						p.setVelocity(p.getLocation().getDirection().multiply(2).setY(3));
						p.getWorld().playEffect(p.getLocation(), Effect.EXPLOSION_LARGE, 5);
						p.getWorld().playSound(p.getLocation(), Sound.EXPLODE, 5, 5);
					}
				}else if(id==5){
					// If a bat already exists, any toggle removes it and starts a 5 second
					// cooldown; otherwise a bat is spawned only when sneaking ends on the ground,
					// and it carries the player.
					Entity en = bats.get(p.getName());
					if(en!=null){
						en.getWorld().playSound(en.getLocation(), Sound.BAT_DEATH, 3, 3);
						en.getWorld().playEffect(en.getLocation(), Effect.EXPLOSION, 3);
						en.remove();
						bats.remove(p.getName());
						addToCooldown(5, p.getName());
					}
					else if(p.isSneaking() && p.isOnGround()){
						final Bat bat = (Bat)p.getWorld().spawnEntity(p.getLocation(), EntityType.BAT);
						bats.put(p.getName(), bat);
						bat.setVelocity(p.getLocation().getDirection().multiply(10).setY(10));
						bat.setPassenger(p);
					}
				}else if(id==6){
					// Starting to sneak puts a size 5 slime on the player; stopping removes
					// whatever passenger they have and starts a 3 second cooldown.
					if(!p.isSneaking()){
						Slime g = (Slime)p.getWorld().spawnEntity(p.getLocation(), EntityType.SLIME);
						p.setPassenger(g);
						g.setSize(5);
						p.getWorld().playSound(p.getLocation(), Sound.SLIME_ATTACK, 4, 4);
					}else{
						if(p.getPassenger()!=null)
						p.getPassenger().remove();
						addToCooldown(3, p.getName());
					}
				}else if(id==7){
					// Same pattern as SlimeBoots, with a guardian as the passenger.
					if(!p.isSneaking()){
						Guardian g = (Guardian)p.getWorld().spawnEntity(p.getLocation(), EntityType.GUARDIAN);
						p.setPassenger(g);
						p.getWorld().playSound(p.getLocation(), Sound.WATER, 4, 4);
					}else{
						if(p.getPassenger()!=null)
						p.getPassenger().remove();
						addToCooldown(3, p.getName());
					}
				}else if(id==10){
					if(!p.isSneaking()){
						// Sets nearby players on fire for 100 ticks (5 seconds), skipping the
						// wearer and protected players; the 10 second cooldown applies even if no
						// one was hit.
						for (final Entity all : p.getNearbyEntities(3, 3, 3)) {
							if(all instanceof Player && !hasProtectionBoots(all.getName()) && !all.equals(p)){
								all.setFireTicks(100);
								all.getWorld().playSound(all.getLocation(), Sound.FIRE_IGNITE, 3, 3);
							}
						}
						addToCooldown(10, p.getName());
					}
				}else if(id==11){
					if(!p.isSneaking()){
						// Invisibility lasts 72000 ticks and is applied one tick later through the
						// scheduler; nearby players get 60 ticks (3 seconds) of blindness the same
						// way.
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							
							@Override
							public void run() {
								p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 72000, 2));
								
							}
						},1);
						p.getWorld().playSound(p.getLocation(), Sound.GHAST_SCREAM, 5, 5);
						p.getWorld().playSound(p.getLocation(), Sound.GHAST_SCREAM2, 5, 5);
						p.getWorld().playSound(p.getLocation(), Sound.GHAST_FIREBALL, 5, 5);
						for (Entity all : p.getNearbyEntities(3, 3, 3)) {
							if(all instanceof Player && !all.equals(p) && !hasProtectionBoots(all.getName())){
								Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
									
									@Override
									public void run() {
										((Player)all).addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 60, 2));
										
									}
								},1);
							}
						}
					}else{
						// Stopping the sneak ends the invisibility and starts a 5 second cooldown.
						p.removePotionEffect(PotionEffectType.INVISIBILITY);
						p.getWorld().playSound(p.getLocation(), Sound.ANVIL_USE, 5, 5);
						addToCooldown(5,p.getName());
					}
				}else if(id==12){
					// When sneaking ends on the ground, a power 2 firework is spawned with the
					// player as its passenger, followed by a 2 second cooldown.
					if(p.isSneaking() && p.isOnGround()){
						FireworkMeta meta = (FireworkMeta) new ItemStack(Material.FIREWORK).getItemMeta();
						meta.setPower(2);
						meta.addEffect(FireworkEffect.builder().withColor(Color.RED).withFade(Color.BLUE).trail(true).flicker(true).build());
						Firework f = p.getLocation().getWorld().spawn(p.getLocation(), Firework.class);
						f.setFireworkMeta(meta);
						f.setPassenger(p);
						addToCooldown(2,p.getName());
					}
				}
			}
		}
	}
	}
