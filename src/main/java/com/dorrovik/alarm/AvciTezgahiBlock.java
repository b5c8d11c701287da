/*
 * A block that keeps an energy value from 0 to 2 in its block state, starting at 0. A server-side
 * right-click with an empty hand opens AvciTezgahiMenu over a new five-slot container and a
 * one-value ContainerData that reads and writes that state at the clicked position. Energy changed
 * through the menu therefore lands in the world, and the next menu opened there sees it.
 */
package com.dorrovik.alarm;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/** Hunter's bench. Its energy is a block-state property, so it outlasts each opened menu. */
public class AvciTezgahiBlock extends Block {
    public static final IntegerProperty ENERJI = IntegerProperty.create("enerji", 0, 2);

    public AvciTezgahiBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(ENERJI, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(ENERJI);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (!level.isClientSide) {
            // Every get and set looks the block up again, so the value follows changes made
            // elsewhere. Once the block at pos is something else, get reports 0 and set is
            // ignored; the index is never read because getCount is 1.
            ContainerData enerji = new ContainerData() {
                @Override public int get(int index) {
                    BlockState now = level.getBlockState(pos);
                    return now.is(AvciTezgahiBlock.this) ? now.getValue(ENERJI) : 0;
                }
                @Override public void set(int index, int value) {
                    BlockState now = level.getBlockState(pos);
                    // setValue throws IllegalArgumentException for a value outside 0..2;
                    // UPDATE_ALL notifies neighbours and sends the change to clients.
                    if (now.is(AvciTezgahiBlock.this)) level.setBlock(pos, now.setValue(ENERJI, value), UPDATE_ALL);
                }
                @Override public int getCount() { return 1; }
            };
            // Each opening builds its own SimpleContainer(5), and nothing in the block holds those
            // five slots.
            player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new AvciTezgahiMenu(id, inventory, new SimpleContainer(5), enerji),
                    Component.translatable("container.crazy_alarm.avci_tezgahi")));
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
