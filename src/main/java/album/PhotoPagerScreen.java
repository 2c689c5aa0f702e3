/*
 * Shows a paged list of photos as a lazily created singleton, with page navigation and a per-photo
 * option menu. The constructor builds the layout: a centered panel with a header strip, title
 * label, navigation strip and a ListMenu. Page changes by fling, numbered button or typed page
 * number all set the zero-based currentPage, refresh the title and send request 73 with the user
 * id and page index. setRequestList installs a page's data (owner id, page count, page, items) and
 * then rebuilds the list and the navigation row. Picking a photo opens the option menu only while
 * ownerId is positive, and the menu's first two entries send request 74 or 75 for that photo.
 */
package album;

import bio.group.BaseLayer;
import bio.group.StringTable;
import spinner.ListMenu;
import spinner.MenuButton;
import spinner.OptionMenu;
import codec.StringDecoder;

import java.util.Vector;

public class PhotoPagerScreen extends BaseLayer
{
    /**
     * Last photo picked in chooseExecute and read by onOptionMenuRequest. It is not reset to null
     * anywhere in this class.
     */
    private PhotoInfo selectedPhoto;
    /**
     * Total number of pages, set only by setRequestList. It bounds the navigation buttons,
     * gotoNewPage and toPage.
     */
    private int pageCount;
    /**
     * Zero-based page index. The title and page input show it one-based, as currentPage + 1.
     */
    private int currentPage;
    /**
     * Owner id from setRequestList. Photo selection and option actions run only when it is greater
     * than zero.
     */
    private int ownerId;
    private ListMenu photoList;
    private OptionMenu optionMenu;
    private z.a.h.d_2 titleLabel;
    private z.a.h.h_2 photoNode;
    /**
     * Empty holder inside the navigation strip that carries only the page buttons, so
     * buildNaviButtons can clear them without removing the strip sprite.
     */
    private z.a.h.h_2 naviNode;
    private static PhotoPagerScreen instance = null;

    /**
     * After this call, the next getInstance builds a fresh screen with its layout rebuilt.
     */
    public static void clearInstance()
    {
        instance = null;
    }

    public static PhotoPagerScreen getInstance()
    {
        if (instance == null)
        {
            instance = new PhotoPagerScreen();
        }
        return instance;
    }

    public PhotoPagerScreen()
    {
        screenId = 26;
        optionMenu = new OptionMenu(StringTable.photoOptionsTitle);
        MenuConfig.setCActionsOnRequestOptionMenu(optionMenu);
        optionMenu.onActivate();
        optionMenu.setClickTarget(this, StringDecoder.getInstance().decode("KgAsAg0ZGyUoHCsbMRcIBRE4EQ=="));
        selectedPhoto = null;
        z.a.h.j_2 _sprite;
        z.a.h.j_2 _bg;
        _bg = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jw8AGR4CGz4LHWsEExU="));
        {

            float _width, _height;

            _width = this.getWidth();
            _height = this.getHeight();

            _bg.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.5f));
            _bg.setPosition(z.a.m.c_2.ccp(_width / 2, _height / 2));
            this.addChild(_bg);

        }
        _sprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("Jwk8AhgeESdXVzUABA=="));
        _sprite.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        _sprite.setPosition(z.a.m.c_2.ccp(0.0f, 0.0f));
        photoNode = z.a.h.h_2.node();
        photoNode.setContentSize(z.a.m.f_2.make(_sprite.getContentSize().a, _sprite.getContentSize().b));
        photoNode.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        // Centers the panel horizontally at x = (parent width - panel width * scaleFactor) / 2, at
        // a fixed y of 7. For example, a parent 480 wide, a panel 400 wide and a scale of 1 give x
        // = 40.
        photoNode.setPosition(z.a.m.c_2.ccp((this.getContentSize().a - photoNode.getContentSize().a * bio.group.GameController.scaleFactor) / 2, 7.0f));
        photoNode.addChild(_sprite);
        this.addChild(photoNode);
        z.a.h.j_2 _leftImg;
        _leftImg = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQ8BQFcAGiw="));
        float imgWidth = _leftImg.getContentSize().a;
        // Shows only the right half of the image (the rect starts at imgWidth / 2 and is imgWidth
        // / 2 wide). The next line stretches it across the panel by dividing the panel width by
        // the sprite's content width as read after the rect is set.
        _leftImg.setTextureRect(z.a.m.d_2.make(imgWidth / 2, 0, imgWidth / 2, _leftImg.getContentSize().b));
        _leftImg.setScaleX(photoNode.getContentSize().a / _leftImg.getContentSize().a);
        _leftImg.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        // Sits on the top edge of the panel, at panel height times scaleFactor.
        _leftImg.setPosition(z.a.m.c_2.ccp(0.0f, photoNode.getContentSize().b * bio.group.GameController.scaleFactor));
        photoNode.addChild(_leftImg);
        z.a.h.j_2 _naviSprite;
        z.a.h.h_2 _naviNode;
        _naviSprite = z.a.h.j_2.sprite(StringDecoder.getInstance().decode("MQcXHhwvBy4ECyYGTQIXFw=="));
        _naviSprite.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        _naviSprite.setPosition(z.a.m.c_2.ccp(0.0f, 0.0f));
        _naviNode = z.a.h.h_2.node();
        _naviNode.setContentSize(z.a.m.f_2.make(_naviSprite.getContentSize().a, _naviSprite.getContentSize().b));
        _naviNode.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        // Puts the navigation strip directly below the header strip: its y is the header's y minus
        // the strip height times scaleFactor.
        _naviNode.setPosition(z.a.m.c_2.ccp(0.0f, _leftImg.getPosition().b - _naviNode.getContentSize().b * bio.group.GameController.scaleFactor));
        _naviNode.addChild(_naviSprite);
        photoNode.addChild(_naviNode);
        this.naviNode = z.a.h.h_2.node();
        this.naviNode.setContentSize(_naviNode.getContentSize());
        this.naviNode.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        this.naviNode.setPosition(z.a.m.c_2.ccp(0.0f, 0.0f));
        _naviNode.addChild(this.naviNode);
        titleLabel = z.a.h.d_2.makeLabel(StringDecoder.getInstance().decode("ZQ=="), StringDecoder.getInstance().decode("BBwKExVdNiQJHQg6"), 15);
        titleLabel.setAnchorPoint(z.a.m.c_2.ccp(0.5f, 0.0f));
        // Centered over the panel, 5 units above the bottom of the header strip.
        titleLabel.setPosition(z.a.m.c_2.ccp(photoNode.getContentSize().a * bio.group.GameController.scaleFactor / 2, _leftImg.getPosition().b + 5.f));
        photoNode.addChild(titleLabel);
        {

            float _height_2, _y;
            float _size;

            _height_2 = _naviNode.getContentSize().b;
            _y = 0.0f;

            _size = _height_2 * bio.group.GameController.scaleFactor;
            photoList = new spinner.ListMenu(photoNode, 0.0f, _y, _size, 0.0f);

        }
        // List item selection reports back to this screen and ends in chooseExecute.
        photoList.setItemSelectedTarget(this, StringDecoder.getInstance().decode("JgYMHQoVMTMAGjAaBg=="));
        photoList.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
        photoList.setPosition(z.a.m.c_2.ccp(0.0f, 0.0f));
        photoNode.addChild(photoList);
    }

    /**
     * Rebuilds the row of page buttons from left to right, each holding its target page index in
     * userData. The row is a first-page button (index 0), then buttons for currentPage - 1,
     * currentPage, currentPage + 1 and the last page when those exist, then a button with userData
     * -1 that asks for a page number. Worked example with pageCount 5 and currentPage 2: the
     * indices are 0, 1, 2, 3, 4, then -1. With pageCount of 1 or less, only the first-page and
     * input buttons appear.
     */
    public void buildNaviButtons()
    {

        if (naviNode != null)
        {
            // Removes the previous buttons so that repeated calls do not stack rows.
            naviNode.removeAllChildren(true);
        }

        final byte gap = 5;

        MenuButton _btnBack;

        // The second constructor argument is 1 only for the button of the current page. On page 0
        // that is this first-page button, because no other button for index 0 is created then.
        if (currentPage == 0)
        {
            _btnBack = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 1, 2);
        }
        else
        {
            _btnBack = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2);
        }
        {

            float _x, _y;

            _x = gap;
            _y = 8.0f;

            _btnBack.setTitle("" + StringDecoder.getInstance().decode("") + 1);
            _btnBack.setUserData(0);
            _btnBack.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
            _btnBack.setAnchorPoint(z.a.m.c_2.ccp(0.0f, 0.0f));
            _btnBack.setPosition(z.a.m.c_2.ccp(_x, _y));
        }
        naviNode.addChild(_btnBack);
        MenuButton _btnLeftLeft;
        float _w, _wx;
        float _x;
        _x = _btnBack.getContentSize().a * bio.group.GameController.scaleFactor;
        // Next x = first button at gap, plus its scaled width, plus another gap. Each later button
        // moves _w on by its own scaled width plus gap.
        _w = _x + gap + gap;
        _btnLeftLeft = null;
        // Needs currentPage > 1, so it never duplicates the first-page button. With currentPage 1
        // its index would be 0.
        if (pageCount > 1 && currentPage > 1)
        {
            _btnLeftLeft = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2, "" + StringDecoder.getInstance().decode("") + currentPage);
            _btnLeftLeft.setUserData(currentPage - 1);
            _btnLeftLeft.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        }
        if (_btnLeftLeft != null)
        {
            {

                float _y;

                _y = 0.0f;

                _btnLeftLeft.setAnchorPoint(z.a.m.c_2.ccp(_y, _y));
                _btnLeftLeft.setPosition(z.a.m.c_2.ccp(_w, 8.0f));
            }
            naviNode.addChild(_btnLeftLeft);
            _w += _btnLeftLeft.getContentSize().a * bio.group.GameController.scaleFactor + gap;
        }
        MenuButton _btnLeft;
        _btnLeft = null;
        // This button targets currentPage itself, which is why it uses the current-page style
        // argument 1.
        if (pageCount > 1 && currentPage > 0)
        {

            _btnLeft = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 1, 2, "" + StringDecoder.getInstance().decode("") + (currentPage + 1));
            _btnLeft.setUserData(currentPage);
            _btnLeft.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        }
        if (_btnLeft != null)
        {
            {

                float _y;

                _y = 0.0f;

                _btnLeft.setAnchorPoint(z.a.m.c_2.ccp(_y, _y));
                _btnLeft.setPosition(z.a.m.c_2.ccp(_w, 8.0f));
            }
            naviNode.addChild(_btnLeft);
            _wx = _btnLeft.getContentSize().a * bio.group.GameController.scaleFactor;
            _w += _wx + gap;
        }
        MenuButton _btnRight;
        _btnRight = null;
        // Added only when a later page exists, for example currentPage 3 of pageCount 5 gives
        // index 4.
        if (pageCount > 1 && currentPage + 1 < pageCount)
        {
            _btnRight = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2, "" + StringDecoder.getInstance().decode("") + (currentPage + 2));
            _btnRight.setUserData(currentPage + 1);
            _btnRight.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
        }
        if (_btnRight != null)
        {
            {

                float _y;

                _y = 0.0f;

                _btnRight.setAnchorPoint(z.a.m.c_2.ccp(_y, _y));
                _btnRight.setPosition(z.a.m.c_2.ccp(_w, 8.0f));
            }
            naviNode.addChild(_btnRight);
            _wx = _btnRight.getContentSize().a * bio.group.GameController.scaleFactor;
            _w += _wx + gap;
        }
        MenuButton _btnRightRight;
        _btnRightRight = null;
        // Skipped when the current page or the next button already reaches the last page. For
        // example, with pageCount 5 it is skipped for currentPage 3 or 4.
        if (pageCount > 1 && currentPage != pageCount - 1 && currentPage + 1 != pageCount - 1)
        {
            _btnRightRight = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2, "" + StringDecoder.getInstance().decode("") + (pageCount));
            _btnRightRight.setUserData(pageCount - 1);
            _btnRightRight.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));

        }
        if (_btnRightRight != null)
        {
            {

                float _y;

                _y = 0.0f;

                _btnRightRight.setAnchorPoint(z.a.m.c_2.ccp(_y, _y));
                _btnRightRight.setPosition(z.a.m.c_2.ccp(_w, 8.0f));
            }
            naviNode.addChild(_btnRightRight);
            _wx = _btnRightRight.getContentSize().a * bio.group.GameController.scaleFactor;
            _w += _wx + gap;
        }
        MenuButton _btnTo;
        _btnTo = new MenuButton(StringDecoder.getInstance().decode("KxsOEBwCKzsEHiBAExwe"), 0, 2);
        {

            float _y;

            _y = 0.0f;

            _btnTo.setTitle(StringDecoder.getInstance().decode("eg=="));
            // -1 is the marker onNaviButtonClicked uses to open page-number input instead of
            // jumping.
            _btnTo.setUserData(-1);
            _btnTo.setClickTarget(this, StringDecoder.getInstance().decode("KgAtEw8ZNj4RDSoAIB4QEx8uAQ=="));
            _btnTo.setAnchorPoint(z.a.m.c_2.ccp(_y, _y));
            _btnTo.setPosition(z.a.m.c_2.ccp(_w, 8.0f));
        }
        naviNode.addChild(_btnTo);
    }

    public void chooseExecute(Object item)
    {
        PhotoInfo _info;
        ListMenu _nMenu = (ListMenu) item;

        // The selected item is treated as a PhotoInfo. While ownerId is zero or less, the
        // selection is ignored and the menu stays closed.
        if (ownerId > 0)
        {
            _info = (PhotoInfo) _nMenu.selectedItem;
            selectedPhoto = _info;
            optionMenu.openOptionMenu(bio.group.GameController.rootLayer);
        }
    }

    @Override
    public void fly(boolean b)
    {
        // true goes back a page (code 2) and false goes forward (code 3). The bounds are checked
        // in gotoNewPage.
        if (b)
        {
            gotoNewPage(2);
        }
        else
        {
            gotoNewPage(3);
        }
    }

    @Override
    public Object[] getParentParams()
    {
        // Holds the current user id and current page, the same two-element shape as request 73.
        Object[] params = new Object[2];
        {

            int _id, _index;

            _id = bio.group.GameController.userData.id;
            _index = currentPage;

            params[0] = _id;
            params[1] = _index;
        }
        return params;
    }

    public void gotoNewPage(int b1)
    {
        // Codes other than 2 and 3 do nothing. On the first or last page the matching direction
        // changes nothing and sends no request.
        switch (b1)
        {
            case 2:
                if (currentPage > 0)
                {
                    --currentPage;
                    this.setTitle();
                    Object[] _req;
                    _req = new Object[]
                    {
                        bio.group.GameController.userData.id,
                        currentPage,
                    };
                    bio.group.GameController.c_request(this, 73, true, _req);
                }
                break;
            case 3:
                if (currentPage < pageCount - 1)
                {
                    ++currentPage;
                    this.setTitle();
                    Object[] _request;
                    _request = new Object[]
                    {
                        bio.group.GameController.userData.id,
                        currentPage,
                    };
                    bio.group.GameController.c_request(this, 73, true, _request);
                }
                break;
        }
    }

    @Override
    public void loadingScreen(Object[] params)
    {
        MenuConfig.loaded = true;
        // The params are forwarded unchanged as request 73.
        bio.group.GameController.c_request(this, 73, true, params);
    }

    @Override
    public void messageBoxInputExecute(String message)
    {
        // Handles only input mode 28, the mode onNaviButtonClicked passes to showMessageInput.
        if (inputMode == 28)
        {
            toPage(message);
        }
    }

    public void onNaviButtonClicked(Object sender)
    {
        int _index;
        MenuButton _button;

        _button = (MenuButton) sender;

        _index = (Integer) _button.getUserData();
        // Any index other than -1 is requested, even when it equals the current page.
        if (_index != -1)
        {
            currentPage = _index;
            this.setTitle();
            Object[] _req;
            _req = new Object[2];
            {

                int _id, _index_2;

                _id = bio.group.GameController.userData.id;
                _index_2 = currentPage;

                _req[0] = _id;
                _req[1] = _index_2;
            }
            bio.group.GameController.c_request(this, 73, true, _req);
        }
        else
        {
            this.showMessageInput(2, StringTable.goToPagePrompt, 28, 10, false);
        }
    }

    public void onOptionMenuRequest(Object sender)
    {
        PhotoInfo _info;
        OptionMenu _opMenu;
        _opMenu = (OptionMenu) sender;

        // Entry 0 sends request 74 and entry 1 sends request 75, each with the user id and the
        // photo id. Other entries, a null selection or a non-positive ownerId send nothing.
        if (ownerId > 0)
        {
            int _menuId = _opMenu.selectedIndex;
            _info = selectedPhoto;
            if (_info != null)
            {
                if (_menuId == 0)
                {
                    bio.group.GameController.c_request(this, 74, true, new Object[]
                    {
                        bio.group.GameController.userData.id,
                        _info.getId(),
                    });
                }
                else if (_menuId == 1)
                {
                    bio.group.GameController.c_request(this, 75, true, new Object[]
                    {
                        bio.group.GameController.userData.id,
                        _info.getId(),
                    });
                }
            }
        }
    }

    public void setRequestList(int id, Vector items, int pageCount_2, int page)
    {
        // Page count and page are stored before setTitle and buildNaviButtons, because both read
        // them.
        AppState.getInstance().requestListReady = true;
        ownerId = id;
        pageCount = pageCount_2;
        currentPage = page;
        this.setTitle();
        photoList.setList(items, photoNode);
        photoList.onActivate();
        this.buildNaviButtons();
    }

    public void setTitle()
    {
        // A page count of zero or less shows the title with a fixed suffix, one page shows the
        // bare title, and more pages add currentPage + 1 and pageCount. For example, index 2 of 5
        // shows 3 and 5.
        if (pageCount > 0)
        {
            if (pageCount == 1)
            {
                titleLabel.setString(StringTable.photoListTitle);
            }
            else
            {
                titleLabel.setString("" + StringTable.photoListTitle + StringDecoder.getInstance().decode("ZQ==") + (currentPage + 1) + StringDecoder.getInstance().decode("ag==") + pageCount);
            }
        }
        else
        {
            titleLabel.setString("" + StringTable.photoListTitle + StringDecoder.getInstance().decode("ZUZTWw=="));
        }
    }

    public void toPage(String page)
    {
        // If parsing fails, the value stays -1, so non-numeric input falls into the invalid-page
        // branch.
        int _pageIndex = -1;
        try
        {
            _pageIndex = Integer.parseInt(page);
        }
        catch (Exception _ex)
        {
        }
        // The input is one-based. For example, "3" with pageCount 5 sets currentPage to 2, while
        // "0" or "6" shows the invalid-page message.
        if (_pageIndex >= 1 && _pageIndex <= pageCount)
        {

            currentPage = _pageIndex - 1;
            this.setTitle();
            Object[] _req = new Object[2];
            {
                int _id, _index;

                _id = bio.group.GameController.userData.id;
                _index = currentPage;

                _req[0] = _id;
                _req[1] = _index;
            }
            bio.group.GameController.c_request(this, 73, true, _req);
        }
        else
        {
            bio.group.GameController.showCNotifyMessage(-1, StringTable.invalidPageMessage, this);
        }
    }
}
