/*
 * Registers a "veinminetest" command with a position argument, reads the block at that position in
 * the executing player's world, and passes it to VeinMineHandler.findMatchingBlocks. Up to five
 * matches are sent back as feedback lines, or a message when there are none, and the full match
 * count becomes the command result.
 */
package welribex.mcutilities.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Set;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2248;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

import welribex.mcutilities.utils.VeinMineHandler;

public class VeinMineTestCommand {
    
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("veinminetest")
            .requires(source -> source.method_9259(2)) // Require permission level 2+
            .then(class_2170.method_9244("pos", class_2262.method_9698())
                .executes(VeinMineTestCommand::testVeinMine)));
    }
    
    private static int testVeinMine(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        
        // Only a class_3222 source continues; any other source returns 0 without a message.
        if (!(source.method_9228() instanceof class_3222 player)) {
            return 0;
        }
        
        class_2338 pos = class_2262.method_48299(context, "pos");
        class_2680 state = player.method_51469().method_8320(pos);
        class_2248 block = state.method_26204();
        
        // Test the find function
        Set<class_2338> matchingBlocks = 
                VeinMineHandler.findMatchingBlocks(player.method_51469(), pos, block);
        
        if (matchingBlocks.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("No matching blocks found!"), false);
        } else {
            int count = 0;
            for (class_2338 matchPos : matchingBlocks) {
                // count++ runs before the comparison, so entries 0 to 4 are printed and the sixth
                // iteration breaks; the Set's iteration order decides which five appear.
                if (count++ >= 5) break;
                
                class_2248 matchBlock = 
                        player.method_51469().method_8320(matchPos).method_26204();
                source.method_9226(() -> class_2561.method_43470(" - " + matchPos + ": " + matchBlock), false);
            }
        }
        
        // Returns the total size, not the number printed, so 8 matches yield 8.
        return matchingBlocks.size();
    }
}
